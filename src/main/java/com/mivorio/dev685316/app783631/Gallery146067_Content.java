/*
 * Full-screen pager activity that shows one bundled asset photo per page. The pages come from
 * three parallel string arrays of file names, titles and captions, and the user can toggle
 * captions, share the current photo or set it as wallpaper. onCreate connects a PhotoPagerAdapter
 * to the PhotoViewPager and jumps to the index carried by the launching intent. Page callbacks and
 * the captions menu item push the shared captionsShown flag into fragments, either through
 * showCaptionsAt or through the adapter's weak fragment map. Setting a wallpaper goes through
 * checkPermissionThenSetWallpaper, which gets storage write permission before setAsWallpaper
 * exports the asset and hands it to another app or to WallpaperManager.
 */
package com.mivorio.dev685316.app783631;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ConstantConditions")
public class Gallery146067_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {

	/**
	 * Group ids for context menu items; onContextItemSelected switches on the group id, not the
	 * item id, because every item is added with item id 0.
	 */
	private static final int CONTEXT_WALLPAPER = 1;
	private static final int CONTEXT_SHARE = 3;

	PhotoPagerAdapter pagerAdapter;
	PhotoViewPager viewPager;
	int initialIndex = -1;

	/**
	 * Request code that the rationale dialog passes to requestPermissions; it is set to 2 so that
	 * onRequestPermissionsResult sends the answer on to setAsWallpaper.
	 */
	private int permissionRequestCode;

	private boolean useIntentIndex = true;
	/**
	 * Read once when the activity is constructed; when false, the wallpaper entries are left out
	 * of both the context menu and the options menu.
	 */
	private boolean wallpaperEnabled = !WallpaperSupport.isDisabled();
	private boolean shareEnabled = true;
	private boolean captionsEnabled = true;

	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
	/**
	 * Set only just before a direct WallpaperManager write, so the receiver can tell this
	 * activity's own wallpaper change from changes made elsewhere.
	 */
	private boolean wallpaperPending = false;
	/**
	 * Caption visibility shared by every page; onCreate overwrites it from saved state or from
	 * captionsEnabled.
	 */
	private boolean captionsShown = captionsEnabled;

	private StatsHelper statsHelper = null;

	private final class WallpaperSetReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			// Shows the success toast only for a change this activity started, then clears the
			// flag so one write produces one toast.
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {

	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// During a swipe both the page being left and the page coming in are visible, so both get
		// the current caption state; showCaptionsAt ignores position + 1 past the last page.
		showCaptionsAt(position, captionsShown, false);
		showCaptionsAt(position + 1, captionsShown, false);
	}

	@Override
	protected final boolean isDetailActivity() {
		return true;
	}

	@Override
	public final void onPageSelected(int position) {

		// Resets the pager's activeView when the page changes, then brings the newly selected
		// page's captions in line with the shared flag.
		viewPager.activeView = null;
		showCaptionsAt(position, captionsShown, false);
	}

	private static MivorioActivity.AdSettings adSettings = new AdSettings();

	@Override
	public final String[] getActivityClassNames() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getActivityType() {
		return "Photo";
	}

	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Gallery146067_activity_title);
	}

	@Override
	protected final boolean isAdsEnabled() {
		return adSettings.isEnabled(this, "none");
	}

	@Override
	protected final void setContentLayout() {
		setContentView(R.layout.photo_main);
	}

	@Override
	public final int getThemeResId() {
		// When the base class picks one of the two unpinned detail styles, this swaps it for the
		// pinned counterpart; any other theme is returned unchanged.
		int result = super.getThemeResId();

		if (result == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			result = R.style.DetailOverrides_PinnedWithBackgroundImage;
		} else if (result == R.style.DetailOverrides_UnpinnedNoImage) {
			result = R.style.DetailOverrides_PinnedNoImage;
		}

		return result;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onContextItemSelected(MenuItem menuItem) {

		boolean handled = false;
		// Unless the pager reports -1, groups 1 to 3 count as handled here even when the matching
		// feature is off; other groups go to the base class.
		int index = viewPager.getCurrentItem();
		if (index != -1) {
			handled = true;
			switch (menuItem.getGroupId()) {
				case CONTEXT_WALLPAPER:
					if (wallpaperEnabled) {
						checkPermissionThenSetWallpaper();
					}
					break;
				case 2:
					// group 2 is consumed without any action
					break;
				case CONTEXT_SHARE:
					if (shareEnabled) {
						Intent createShareIntent = createShareIntent(index);
						if (createShareIntent != null) {
							startActivity(createShareIntent);
						}
					}
					break;
				default:
					handled = super.onContextItemSelected(menuItem);
					break;
			}
		} else {
			handled = super.onContextItemSelected(menuItem);
		}

		return handled;

	}

	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

		/**
		 * Maps a page position to a weak reference to its live fragment. The captions toggle can
		 * then reach off-screen pages the adapter still holds without keeping destroyed fragments
		 * alive.
		 */
		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);

			// The entry is cleared rather than removed, so later lookups get a reference whose
			// get() returns null.
			WeakReference<Fragment> fragRef = fragmentRefs.get(position);
			if (fragRef != null) {
				fragRef.clear();
			}
		}

		/**
		 * Builds a page from the same index in the file, title and caption arrays, so the three
		 * arrays must keep the same length and order. The file name gets the asset folder prefix,
		 * and the fragment starts with the current caption state; the result is null when
		 * resources are unavailable.
		 */
		@Override
		public final Fragment getItem(int position) {
			Fragment fragment = null;

			Resources res = getResources();
			if (res != null) {
				String[] photoItems = res.getStringArray(R.array.Gallery146067_photo_files);
				String[] photoTitles = res.getStringArray(R.array.Gallery146067_photo_titles);
				String[] photoCaptions = res.getStringArray(R.array.Gallery146067_photo_captions);

				if (photoItems != null && photoTitles != null && photoCaptions != null) {
					fragment = PhotoViewerFragment.newInstance("Gallery146067/gallery_783631_685316_146067/" + photoItems[position], photoTitles[position], photoCaptions[position], captionsShown, statsHelper);
				}
			}

			return fragment;

		}

		@Override
		public final int getCount() {
			// Only the file array sets the page count; getItem indexes the title and caption
			// arrays by the same position.
			return getResources().getStringArray(R.array.Gallery146067_photo_files).length;
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			// May return an existing fragment for the position. The map entry is replaced each
			// time so it points at whichever instance is current, and showCaptionsAt also calls
			// this method to look fragments up.
			Object instance = super.instantiateItem(container, position);
			if (instance != null) {
				PhotoViewerFragment frag = (PhotoViewerFragment) instance;

				WeakReference<Fragment> fragRef = fragmentRefs.get(position);
				if (fragRef != null) {
					fragRef.clear();
				}
				fragmentRefs.put(position, new WeakReference<Fragment>(frag));

			}
			return instance;
		}

	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActivity();

		if (savedInstanceState != null) {
			// After recreation the saved caption state wins over the default; a missing key means
			// captions are shown.
			captionsShown = savedInstanceState.getBoolean("CaptionState", true);
		} else {
			captionsShown = captionsEnabled;
		}

		statsHelper = StatsHelper.getInstance(this);

		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered here and unregistered in onDestroy, so the receiver lives as long as the
		// activity.
		registerReceiver(wallpaperReceiver, filter);

		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

		viewPager = findViewById(R.id.pager);

		// Turns a 16 dp gap between pages into pixels for this screen's density, for example 32 px
		// at a density of 2.0.
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);

		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);

		// The launching intent may carry "index_position"; when it is absent the value is -1 and
		// the pager stays on its first page.
		if (useIntentIndex) {
			Bundle extras = getIntent().getExtras();
			int index = -1;

			if (extras != null) {
				index = extras.getInt("index_position", -1);
			}

			if (index != -1) {
				viewPager.setCurrentItem(index, false);
			}
		}

		AdManager.loadBanner(this, findViewById(R.id.contentAdLayout), AdSettings.Placement.CONTENT);
	}

	/**
	 * Returns a chooser that wraps an ACTION_SEND for the asset at photoIndex, exposed through the
	 * app's FileAssetProvider content URI. It returns null when sharing is off or the index has no
	 * asset path.
	 */
	private Intent createShareIntent(int photoIndex) {
        Intent shareIntent = null;

		if (shareEnabled) {
			Intent sendIntent = null;

			if (shareEnabled) {
				sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("image/jpeg");

				String photoPath = getPhotoPath(photoIndex);
				if (photoPath != "") {
                    sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev685316.app783631.provider.FileAssetProvider/" + photoPath));
                } else {
					sendIntent = null;
				}
			}
			
			if (sendIntent != null) {
				shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
			}
		}
		
		return shareIntent;
	}

	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		
		// Adds items by group id with item id 0, which is why onContextItemSelected dispatches on
		// getGroupId.
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		
		if (wallpaperEnabled) {
			menu.add(CONTEXT_WALLPAPER, 0, 0, R.string.photo_context_menu_wallpaper);
		}
		if (shareEnabled) {
			menu.add(CONTEXT_SHARE, 0, 0, R.string.photo_context_menu_share);
		}

	}

	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = getMenuInflater();
		// Starts from the inflated menu and removes disabled entries; the share item is added in
		// code and always shown as an action with an icon.
		inflater.inflate(R.menu.photo_viewer_options_menu, menu);

		if (menu != null) {
			if (!captionsEnabled) {
				menu.removeItem(R.id.captions);
			}
			if (!wallpaperEnabled) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}

		if (shareEnabled) {
			MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
			if (shareItem != null) {
				shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				shareItem.setIcon(R.drawable.ic_share_black_24dp);
			}
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		// Pairs with the registration in onCreate.
		unregisterReceiver(wallpaperReceiver);
	}

	public boolean onOptionsItemSelected(MenuItem item) {

		boolean handled = false;

		switch (item.getItemId()) {
		case R.id.captions:
			// Flips the shared flag and animates the change on the visible page. Every other page
			// whose fragment is still reachable through the weak map gets the change without
			// animation, and pages with no live fragment pick up the flag in getItem when created.
			captionsShown = !captionsShown;
			int currPhoto = viewPager.getCurrentItem();
			showCaptionsAt(currPhoto, captionsShown, true);

			for (int i = 0; i < pagerAdapter.getCount(); i++) {
				WeakReference<Fragment> fragmentRef = pagerAdapter.fragmentRefs.get(i);
				PhotoViewerFragment fr = (PhotoViewerFragment) (fragmentRef != null ? fragmentRef.get() : null);

				if (i != currPhoto && fr != null) {
					fr.setCaptionVisible(captionsShown, false);
				}

			}
			handled = true;
			break;
		case R.id.set_as_wallpaper:
			checkPermissionThenSetWallpaper();
			handled = true;
			break;
			case R.id.share:
				startActivity(createShareIntent(viewPager.getCurrentItem()));
				handled = true;
				break;
		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			// Code 2 is the one checkPermissionThenSetWallpaper uses. On grant the wallpaper flow
			// resumes for whichever page is current now, not necessarily the page shown when the
			// request was made.
			case 2:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setAsWallpaper(viewPager.getCurrentItem());
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}

	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Reads the caption flag before the base restore, matching the value onCreate already
			// took from the same bundle.
			captionsShown = savedInstanceState.getBoolean("CaptionState", true);
		}

		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		if (savedInstanceState != null) {
			// Only caption visibility is stored here, under the key that onCreate and
			// onRestoreInstanceState read back.
			savedInstanceState.putBoolean("CaptionState", captionsShown);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/**
	 * Ignores out-of-range positions, so callers can pass position + 1 freely. instantiateItem
	 * returns the page's existing fragment or creates one, and it also refreshes the weak map
	 * entry.
	 */
	private void showCaptionsAt(int position, boolean showCaptions, boolean animate) {
		if (position >= 0 && position < pagerAdapter.getCount()) {
			PhotoViewerFragment frag = (PhotoViewerFragment) pagerAdapter.instantiateItem(viewPager, position);
			
			if (frag != null) {
				frag.setCaptionVisible(showCaptions, animate);
			}
		}
	}
	
	/**
	 * Streams the asset to outfile in 8 KB chunks. The finally block closes the input and then the
	 * output, and any IOException is logged and rethrown to the caller.
	 */
	private static void copyAssetToFile(AssetFileDescriptor assetfd, File outfile) throws IOException {
		BufferedInputStream is = null;
		BufferedOutputStream os = null;

		try {
			byte[] buffer = new byte[8192];
			int length;
			is = new BufferedInputStream(assetfd.createInputStream());
			os = new BufferedOutputStream(new FileOutputStream(outfile));
			while ((length = is.read(buffer)) != -1) {
				os.write(buffer, 0, length);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			try {
				if (is != null) {
					is.close();
				}
				if (os != null) {
					os.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	private Uri exportPhotoToStorage(int photoIndex, boolean asWallpaper) {
		String extension = "";

		File outputFile = null;
		Uri outputUri = null;
		String photoPath = getPhotoPath(photoIndex);
		if (photoPath != "") {
			Uri photoUri = Uri.parse(photoPath);
			if (photoUri != null) {
				String photoName = photoUri.getLastPathSegment();
				extension = photoName.substring(photoName.lastIndexOf("."));

				if (asWallpaper) {
					if (photoName != null && !"".equals(photoName)) {
						extension = photoName.substring(photoName.lastIndexOf("."));
						photoName = "wallpaper";
					} else {
						photoName = "wallpaper";
						extension = ".jpg";
					}
				} else {
					if (photoName == null || "".equals(photoName)) {
						photoName = "image";
						extension = ".jpg";
					}
				}

				File dir;
				// From FROYO on, uses the public Pictures directory API; older releases build the
				// same folder by hand under the external storage root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Rabbids Wallpaper");
				} else {
					dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Rabbids Wallpaper");
				}

				if (!dir.exists()) {
					dir.mkdirs();
				}
				String directory = dir.getAbsolutePath();
				if (directory != null) {
					String uriString = uniqueFilePath(directory, photoName, extension);

					if (uriString != null) {
						outputUri = Uri.parse(uriString);
						if (outputUri != null) {
							outputFile = new File(outputUri.getPath());
						}
					}

				}

				if (outputFile != null) {
					try {
						AssetFileDescriptor assetfd = getResources().getAssets().openFd(photoPath);
						copyAssetToFile(assetfd, outputFile);
						// Asks the media scanner to index the new file so that it appears in the
						// media store and in gallery apps.
						Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outputUri);
						sendBroadcast(i);
					} catch (IOException e) {
						e.printStackTrace();
						// A partial copy must not be offered as the wallpaper.
						outputFile.delete();
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}

		return outputUri;
	}

	private static String uniqueFilePath(String directory, String baseName, String extension) {
		int suffix = 0;
		String newName = baseName + extension;
		File newPath = new File(directory, newName);
		while (newPath.exists()) {
			suffix++;
			newName = baseName + suffix + extension;
			newPath = new File(directory, newName);
		}
		return "file://" + directory + File.separator + newName;
	}

	/**
	 * On GINGERBREAD and later, or when DeviceHelper reports attach-data support, it exports the
	 * photo, finds or creates its media store row and offers an ACTION_ATTACH_DATA chooser so
	 * another app sets the wallpaper. Otherwise it writes the asset straight into
	 * WallpaperManager.
	 */
	private void setAsWallpaper(int index) {
		Uri wallpaperUri = null;

		if (wallpaperEnabled) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || DeviceHelper.isAttachDataSupported()) {
				if (wallpaperEnabled) {
					String assetName = getPhotoPath(index);
					if (assetName != "") {
						Uri exportedPhoto = exportPhotoToStorage(index, wallpaperEnabled);
                        File outputFile = new File(exportedPhoto.getPath());
						String filePath = outputFile.getAbsolutePath();

						// Looks up an existing media store row by file path so an already scanned
						// copy reuses its content URI; otherwise it inserts a new row holding just
						// the path.
						Cursor cursor = getContentResolver().query(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								new String[] { MediaStore.Images.Media._ID },
								MediaStore.Images.Media.DATA + "=? ",
								new String[] { filePath }, null);

						if (cursor != null && cursor.moveToFirst()) {
							int id = cursor.getInt(cursor
									.getColumnIndex(MediaStore.MediaColumns._ID));
							// Builds the content URI from the row id, so id 42 gives the external
							// images URI followed by /42.
							wallpaperUri = Uri.withAppendedPath(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
						} else {
							if (outputFile.exists()) {
								ContentValues values = new ContentValues();

								values.put(MediaStore.Images.Media.DATA, filePath);
								wallpaperUri = getContentResolver().insert(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
							}
						}
						if (cursor != null) {
							cursor.close();
						}

						if (wallpaperUri != null) {
							Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);

							intent.setDataAndType(wallpaperUri, "image/*");
							intent.putExtra("mimeType", "image/*");
							// Lets the app picked in the chooser open the media store URI.
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
							Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
							chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

							try {
								startActivity(chooser);
							} catch (ActivityNotFoundException exc) {
								if (DeviceHelper.hasCustomWallpaperHandler()) {
									DeviceHelper.openCustomWallpaperHandler(this);
								} else {
									try {
										String assetName2 = getPhotoPath(index);
										if (assetName2 != "") {
											try {
												// Set before setStream so the wallpaper-changed
												// broadcast that follows is recognised; reset on
												// failure so a later unrelated change shows no
												// toast.
												wallpaperPending = true;
                                                InputStream instream = this.getResources().getAssets().open(assetName2);
                                                WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
												try {
													wallpaperManager.setStream(instream);
												} finally {
													instream.close();
												}
											} catch (IOException e) {
												wallpaperPending = false;
												Toast.makeText(this, R.string.failed_to_set_wallpaper,
														Toast.LENGTH_LONG)
														.show();
											}
										}
									} catch (NullPointerException e) {
									}
								}
							}
						}
					}
				}
			} else {
				String assetName = getPhotoPath(index);
				if (assetName != "") {
					try {
						// Same direct write as the fallback above, used on devices without
						// attach-data support.
						wallpaperPending = true;
                        InputStream instream = this.getResources().getAssets().open(assetName);
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
						try {
							wallpaperManager.setStream(instream);
						} finally {
							instream.close();
						}
					} catch (IOException e) {
						wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG)
								.show();
					}
				}
			}
		}
	}

	/**
	 * Returns the asset-relative path for index, or an empty string when the index is outside the
	 * file array or the entry is empty; callers test the result against "".
	 */
	private String getPhotoPath(int index) {
		String assetName = null;
		String[] photoItems = getResources().getStringArray(R.array.Gallery146067_photo_files);
		if (index >= 0 && index < photoItems.length) {
			if (photoItems[index] != "") {
				assetName = "Gallery146067/gallery_783631_685316_146067/" + photoItems[index];
			}
		}
		if (assetName == null) {
			assetName = "";
		}
		return assetName;
	}

	/**
	 * Sets the wallpaper at once if storage write permission is already held; otherwise it
	 * requests the permission. A rationale dialog comes first when the system says one is due, and
	 * only its OK button makes the request, while Cancel does nothing. The answer arrives in
	 * onRequestPermissionsResult under code 2.
	 */
	private void checkPermissionThenSetWallpaper() {
		permissionRequestCode = 2;
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				String message = getString(R.string.file_save_permission_request);
				DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            ActivityCompat.requestPermissions(Gallery146067_Content.this,
                                    new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                            break;
                        }
                    }
                };
				new AlertDialog.Builder(this)
						.setMessage(message)
						.setPositiveButton(android.R.string.ok, onClickListener)
						.setNegativeButton(android.R.string.cancel, onClickListener)
						.create()
						.show();
			} else {
				ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
			}
		} else {
			setAsWallpaper(viewPager.getCurrentItem());
		}
	}

}
