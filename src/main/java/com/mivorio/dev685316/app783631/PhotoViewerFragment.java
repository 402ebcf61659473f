/*
 * Builds one viewer page from its arguments: loads the photo from the app's assets through Glide,
 * fills in the title and caption, and registers the photo for the long-press menu. The arguments
 * are set in newInstance, so the view can be rebuilt from them at any time. setCaptionVisible
 * writes the caption choice back into those arguments, which keeps it across view recreation. The
 * StatsHelper is held in a plain field, not in the arguments.
 */
package com.mivorio.dev685316.app783631;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * One page of the photo viewer: the photo, its title and its caption.
 */
public class PhotoViewerFragment extends Fragment {
  private static final String ASSET_PATH = "asset_path";
  private static final String TITLE = "title";
  private static final String CAPTION = "caption";
  private static final String CAPTION_SHOWN = "caption_shown";

  private StatsHelper statsHelper;
  private TextView caption;

  public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
                                                boolean captionsShown, StatsHelper statsHelper) {
    PhotoViewerFragment fragment = new PhotoViewerFragment();
    Bundle args = new Bundle();
    args.putString(ASSET_PATH, assetPath);
    args.putString(TITLE, title);
    args.putString(CAPTION, caption);
    args.putBoolean(CAPTION_SHOWN, captionsShown);
    fragment.setArguments(args);
    // Not stored in the arguments, so a fragment that the framework re-creates through its
    // no-argument constructor has this field null.
    fragment.statsHelper = statsHelper;
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Bundle args = getArguments();
    View view = inflater.inflate(R.layout.photo_page, container, false);

    ImageView photo = view.findViewById(R.id.photo);
    BitmapRequestBuilder<String, Bitmap> request =
        Glide.with(this).load("file:///android_asset/" + args.getString(ASSET_PATH)).asBitmap();
    // Once MaxTextureSizeLinearLayout has recorded the limits, the bitmap is decoded within them.
    if (TextureLimits.maxWidth > 0 && TextureLimits.maxHeight > 0) {
      // atMost lets the decoded size fall below the limits but never exceed them, and
      // dontTransform stops the view's scale type from cropping the bitmap.
      request = request.atMost().override(TextureLimits.maxWidth, TextureLimits.maxHeight).dontTransform();
    }
    request.into(photo);
    registerForContextMenu(photo);

    ((TextView) view.findViewById(R.id.title)).setText(args.getString(TITLE));
    caption = view.findViewById(R.id.caption);
    caption.setText(args.getString(CAPTION));
    // animate is false here, so a newly built page takes its caption state without fading.
    setCaptionVisible(args.getBoolean(CAPTION_SHOWN), false);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping the reference when the view goes means setCaptionVisible only stores the choice
    // until a new view exists.
    caption = null;
  }

  /**
   * Kept in the arguments, so a page whose view does not exist yet shows it once created.
   */
  public void setCaptionVisible(boolean show, boolean animate) {
    getArguments().putBoolean(CAPTION_SHOWN, show);
    if (caption != null) {
      // INVISIBLE rather than GONE keeps the caption's space, so the photo and title do not shift
      // when it is toggled.
      caption.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
      if (animate) {
        // Posted to the caption's message queue rather than started here, so it runs after the
        // visibility change has been applied.
        caption.post(new AnimationStarter(caption, AnimationUtils.loadAnimation(caption.getContext(),
            show ? android.R.anim.fade_in : android.R.anim.fade_out)));
      }
    }
  }
}
