/*
 * Shows the bundled photo assets as a grid of square thumbnails, opens a detail screen when one is
 * tapped, and offers a long-press menu to set a photo as wallpaper or share it. onCreate sizes the
 * thumbnails from the display and wires ThumbnailAdapter, whose holders send taps to openPhoto and
 * build the context menu that onContextItemSelected decodes. Setting a wallpaper may first wait
 * for the storage permission, then copies the asset into the public pictures folder, resolves a
 * media store Uri and offers a "set as" chooser, falling back to WallpaperManager.
 * wallpaperPending links direct wallpaper writes to WallpaperReceiver, which reports success.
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery146067 extends MivorioActivity implements PhotoClickListener {

   /**
    * Static so the static nested ThumbnailHolder can read the flags without an activity reference;
    * wallpaperEnabled is fixed once, when the class loads.
    */
   private static boolean wallpaperEnabled = !WallpaperSupport.isDisabled();
   private static boolean shareEnabled = true;
   private static MivorioActivity.AdSettings adSettings = new MivorioActivity.AdSettings();

   /**
    * -1 means not fetched yet; onCreate fills it only in that case.
    */
   int appId = -1;

   private int lastIndex = -1;
   /**
    * True only while a direct WallpaperManager write started here awaits the wallpaper-changed
    * broadcast, so other wallpaper changes show no success toast.
    */
   private boolean wallpaperPending = false;
   /**
    * One final instance, so the receiver registered in onCreate is the same object unregistered in
    * onDestroy.
    */
   private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

   /**
    * Edge length in pixels of each square thumbnail; it and spanCount stay 0 until onCreate
    * measures the display.
    */
   private int itemSize = 0;
   private int spanCount = 0;
   private int layoutMode = 1; // 1 - grid, 0 - list (other values default to list)

   ThumbnailAdapter adapter;
   protected RecyclerView recyclerView;
   protected RecyclerView.LayoutManager layoutManager;

   private Uri saveImageToPictures(int imageNumber, boolean isWallpaper) {
      Uri imageUri = null;
      File imageFile = null;
      String assetPath = getPhotoPath(imageNumber);
      if (assetPath != "") {
         Uri uri = Uri.parse(assetPath);
         if (uri != null) {
            String filename = uri.getLastPathSegment();
            // The extension runs from the last dot, so "photo_01.jpg" gives ".jpg".
            String extension = filename.substring(filename.lastIndexOf("."));
            // Wallpaper copies keep the extension but take the base name "wallpaper", so repeated
            // saves become wallpaper.jpg, wallpaper1.jpg and so on. Plain saves keep the asset's
            // own name.
            if (isWallpaper) {
               if (filename != null && !"".equals(filename)) {
                  extension = filename.substring(filename.lastIndexOf("."));
                  filename = "wallpaper";
               } else {
                  filename = "wallpaper";
                  extension = ".jpg";
               }
            } else {
               if(filename == null || "".equals(filename)) {
                  filename = "image";
                  extension = ".jpg";
               }
            }
            // From API 8 the platform supplies the public pictures directory; older versions build
            // the same path under the external storage root.
            File path = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
            {
               path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Rabbids Wallpaper");
            }
            else
            {
               path = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Rabbids Wallpaper");
            }
            // Creates the folder and any missing parents before a file is placed in it.
            if (!path.exists())
            {
               path.mkdirs();
            }
            String dir = path.getAbsolutePath();
            if (dir != null)
            {
               String uniqueFilePath = uniqueFilePath(dir, filename, extension);
               if (uniqueFilePath != null)
               {
                  imageUri = Uri.parse(uniqueFilePath);
                  if (imageUri != null)
                  {
                     imageFile = new File(imageUri.getPath());
                  }
               }
            }
            if (imageFile != null)
            {
               try {
                  // openFd only works for assets stored uncompressed in the package; otherwise it
                  // throws an IOException, which lands in the catch below.
                  copyAssetToFile(getResources().getAssets().openFd(assetPath), imageFile);
                  // The scan lets the media store index the new file; setWallpaper then looks for
                  // it there by path.
                  Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri);
                  sendBroadcast(scanIntent);
               } catch (IOException e) {
                  e.printStackTrace();
                  // A partial copy must not be offered as the wallpaper.
                  imageFile.delete();
                  Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
               }
            }
         }
      }
      return imageUri;
   }

   private static String uniqueFilePath(String dir, String filename, String extension) {
      int index = 0;
      String outputFileName = filename + extension;

      File outputFile = new File(dir, outputFileName);

      while (outputFile != null && outputFile.exists()) {
         index++;
         outputFileName = filename + index + extension;
         outputFile = new File(dir, outputFileName);
      }

      return "file://" + dir + File.separator + outputFileName;
   }

   /**
    * Streams the asset to the file in 8 KB chunks. Any IOException is printed and rethrown, so the
    * caller can delete the partial file. The input stream is closed before the output stream.
    */
   private static void copyAssetToFile(AssetFileDescriptor fd, File file) throws IOException {
      int BUFFER_SIZE = 8192;
      BufferedInputStream in = null;
      BufferedOutputStream out = null;
      byte[] buf = new byte[BUFFER_SIZE];
      int len;
      try {
         in = new BufferedInputStream(fd.createInputStream());
         out = new BufferedOutputStream(new FileOutputStream(file));
         // read returns -1 at end of stream, and only len bytes are written because the last chunk
         // is usually short.
         while ((len = in.read(buf)) != -1) {
            out.write(buf,0, len);
         }
      } catch (IOException e) {
         e.printStackTrace();
         throw e;
      } finally {
         try {
            if (in != null) {
               in.close();
            }
            if (out != null) {
               out.close();
            }
         } catch (IOException ioex) {
            ioex.printStackTrace();
            throw ioex;
         }
      }
   }

   /**
    * Maps a grid position to an asset path through photo_files, while the adapter draws thumbnails
    * from photo_index_files. Both arrays must therefore list photos in the same order. An empty
    * entry yields "", which callers treat as no photo, and an index outside the array throws.
    */
   private String getPhotoPath(int imageNumber) {
      String[] photoPaths = getResources().getStringArray(R.array.Gallery146067_photo_files);
      String assetPath = "";
      if (photoPaths[imageNumber] != "") {
         assetPath = "Gallery146067/gallery_783631_685316_146067/" + photoPaths[imageNumber];
      }
      return assetPath;
   }

   /**
    * Does nothing unless wallpaper is enabled. On API 9 and later, or when DeviceHelper reports
    * attach-data support, it goes through a "set as" chooser. Otherwise it streams the asset
    * straight into WallpaperManager.
    */
   private void setWallpaper(int imageNumber) {
      String assetPath;
      if (wallpaperEnabled) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || DeviceHelper.isAttachDataSupported()) {
           if (wallpaperEnabled) {
              assetPath = getPhotoPath(imageNumber);
              if (assetPath != "") {
                 // wallpaperEnabled is true here, so the copy is named "wallpaper". The asset path
                 // is non-empty, so the returned Uri is non-null.
                 Uri imageUri = saveImageToPictures(imageNumber, wallpaperEnabled);
                 File tempFile = new File(imageUri.getPath());
                 String tempFilePath = tempFile.getAbsolutePath();
                 // Looks up the media store row whose DATA column equals the copied file's
                 // absolute path. The scan broadcast may not have finished yet, so there can be no
                 // row.
                 Cursor cursor = getContentResolver().query(
                         MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID },
                         MediaStore.Images.Media.DATA + "=? ",
                         new String[] { tempFilePath }, null);
                 // A found row becomes a content Uri: an _ID of 42 gives EXTERNAL_CONTENT_URI/42.
                 if (cursor != null && cursor.moveToFirst()) {
                    int id = cursor.getInt(cursor
                            .getColumnIndex(MediaStore.MediaColumns._ID));
                    imageUri = Uri.withAppendedPath(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                 } else if (tempFile.exists()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, tempFilePath);
                    imageUri = getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                 } else {
                    imageUri = null;
                 }
                 // The cursor is closed on every branch before any activity is launched.
                 if (cursor != null) {
                    cursor.close();
                 }
                 if (imageUri != null) {
                    // ACTION_ATTACH_DATA with an image type lets the user pick a "set as" target.
                    // The read and write grants let that app open the content Uri, and the type is
                    // repeated as a mimeType extra.
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(imageUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try
                    {
                       startActivity(chooserIntent);
                    } catch (ActivityNotFoundException e) {
                       // If no app handles ACTION_ATTACH_DATA, the device's own wallpaper picker is
                       // used when there is one. Otherwise the asset is streamed straight to
                       // WallpaperManager.
                       if (DeviceHelper.hasCustomWallpaperHandler()) {
                          DeviceHelper.openCustomWallpaperHandler(this);
                       } else {
                          try {
                             if (assetPath != "") {
                                try
                                {
                                   // The flag is raised before setStream so that the broadcast
                                   // triggered by the write finds it set and shows the success
                                   // toast.
                                   wallpaperPending = true;
                                   InputStream is = getResources().getAssets().open(assetPath);
                                   WallpaperManager wpManager = WallpaperManager.getInstance(this);
                                   try {
                                      wpManager.setStream(is);
                                   } finally {
                                      // The asset stream is closed even when setStream throws.
                                      is.close();
                                   }
                                }
                                catch (IOException e1)
                                {
                                   // Clearing the flag on failure stops a later, unrelated
                                   // wallpaper change from showing the success toast.
                                   wallpaperPending = false;
                                   Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                             }
                          } catch (NullPointerException e1) {
                          }
                       }
                    }
                 }
              }
           }
        } else {
           // On older devices without attach-data support the asset goes straight to
           // WallpaperManager, with no copy, media store entry or chooser.
           try
           {
           assetPath = getPhotoPath(imageNumber);
           if (assetPath != "") {
              wallpaperPending = true;
              InputStream is = getResources().getAssets().open(assetPath);
              WallpaperManager wpManager = WallpaperManager.getInstance(this);
              try {
                 wpManager.setStream(is);
              } finally {
                 is.close();
              }
           }
           }
           catch (IOException e1)
           {
              wallpaperPending = false;
              Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
           }
        }
      }
   }

   /**
    * Both carry the context-menu choice across the permission prompt, so
    * onRequestPermissionsResult can match the request code and set the wallpaper for the same
    * item.
    */
   int permissionRequestCode;
   private int selectedPosition;

   /**
    * An inner (non-static) class, so it can read and clear the activity's wallpaperPending. It
    * toasts once per direct wallpaper request and ignores wallpaper changes this activity did not
    * start.
    */
   private final class WallpaperReceiver extends BroadcastReceiver {
      @Override
      public final void onReceive(Context context, Intent intent) {
         if (wallpaperPending) {
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            wallpaperPending = false;
         }
      }
   }

   /**
    * Offers one item per entry of photo_index_files and loads each thumbnail through the shared
    * ThumbnailCache. Being static, it keeps resources and the listener rather than an implicit
    * activity reference.
    */
   public static final class ThumbnailAdapter extends RecyclerView.Adapter {

      private ThumbnailCache imageLoader = null;

      int fileArrayRes = R.array.Gallery146067_photo_index_files;
      Resources resources;
      String[] photoFiles;
      private final LayoutInflater inflater;
      private int itemSize;
      private PhotoClickListener listener;

      public ThumbnailAdapter(Context context, int itemSize, PhotoClickListener listener) {
         inflater = LayoutInflater.from(context);
         imageLoader = ThumbnailCache.getInstance(context);
         resources = context.getResources();
         photoFiles = resources.getStringArray(fileArrayRes);
         this.itemSize = itemSize;
         this.listener = listener;
      }

      @Override
      public final int getItemCount() {
         return photoFiles.length;
      }

      @Override
      public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

         ThumbnailHolder thumbnailHolder = (ThumbnailHolder) holder;
         if (thumbnailHolder != null)
         {
            if (thumbnailHolder.thumbnail != null)
            {
               // The view is tagged with the asset path before the cache lookup. The tag is
               // cleared only when a drawable comes back at once; on null the tag stays, the view
               // keeps whatever drawable it had, and the ThumbnailTask is handed to the cache.
               String photoFile = "Gallery146067/gallery_783631_685316_146067/" + photoFiles[position];
               ThumbnailTask task = new ThumbnailTask(thumbnailHolder.thumbnail, photoFile);
               thumbnailHolder.thumbnail.setTag(photoFile);
               BitmapDrawable thumbnail = imageLoader.getDrawable(photoFile, task);
               if (thumbnail != null)
               {
                  thumbnailHolder.thumbnail.setImageDrawable(thumbnail);
                  thumbnailHolder.thumbnail.setTag(null);
               }
            }
         }
      }

      @Override
      public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         // Each holder gets the same itemSize and the listener, which here is the activity.
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
         return new ThumbnailHolder(view, itemSize, listener);
      }

      /**
       * Forces each thumbnail to an itemSize square and forwards taps to openPhoto with the
       * adapter position. It registers the context menu only when wallpaper or share is enabled.
       */
      public static final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener
      {
         ImageView thumbnail = null;
         private PhotoClickListener clickListener;

         public ThumbnailHolder(View itemView, int itemSize, PhotoClickListener listener)
         {
            super(itemView);

            clickListener = listener;

            itemView.setOnClickListener(this);

            if (Gallery146067.wallpaperEnabled || Gallery146067.shareEnabled)
            {
               itemView.setOnCreateContextMenuListener(this);
            }

            thumbnail = itemView.findViewById(R.id.thumbnail);
            if (thumbnail != null)
            {
               // LinearLayout params assume the thumbnail's parent in index_grid_entry is a
               // LinearLayout.
               LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemSize, itemSize);
               thumbnail.setLayoutParams(params);
            }
         }

         @Override
         public final void onClick(View v)
         {
            if (clickListener != null)
            {
               int position = getAdapterPosition();
               clickListener.openPhoto(position);
            }
         }

         @Override
         public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
         {
            // The item id carries the adapter position and the group id the action: 1 is
            // wallpaper, 3 is share. Long-pressing the third thumbnail with both enabled adds
            // items (group 1, id 2) and (group 3, id 2).
            int position = getAdapterPosition();
            menu.setHeaderTitle(R.string.photo_context_menu_title);
            if (Gallery146067.wallpaperEnabled)
            {
               menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
            }
            if (Gallery146067.shareEnabled)
            {
               menu.add(3, position, 0, R.string.photo_context_menu_share);
            }
         }
      }
   }

   /**
    * Resolves the detail activity by class name at run time and passes the position as
    * "index_position". CLEAR_TOP reuses an instance already in the task by clearing activities
    * above it. If the class is missing, the tap does nothing.
    */
   @Override
   public final void openPhoto(int position) {
      try
      {
         Class clazz = Class.forName("com.mivorio.dev685316.app783631.Gallery146067_Content");
         Intent intent = new Intent(this, clazz);
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         intent.putExtra("index_position", position);
         ActivityStarter.start(this, intent);
      }
      catch (ClassNotFoundException e)
      {
      }
   }

   /**
    * Decodes the ids set in onCreateContextMenu: the item id is the photo position and the group
    * picks the action. A NO_POSITION id or an unknown group goes to the superclass.
    */
   @Override
   public boolean onContextItemSelected(MenuItem item) {
      boolean handled = true;
      int position = item.getItemId();

      if (position != RecyclerView.NO_POSITION)
      {
         switch (item.getGroupId())
         {
            case 1:
            {
               if (wallpaperEnabled)
               {
                  // Both are stored before the permission check because the grant can arrive later
                  // in onRequestPermissionsResult, which reads them.
                  permissionRequestCode = 2;
                  selectedPosition = position;
                  if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                  {
                     setWallpaper(selectedPosition);
                  }
                  else
                  {
                     // Should we show an explanation?
                     if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                           Manifest.permission.WRITE_EXTERNAL_STORAGE))
                     {
                        // Shows a rationale dialog in which only OK requests the permission;
                        // Cancel just dismisses it.
                        String requestString = getString(R.string.file_save_permission_request);

                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
                        {
                           @Override
                           public final void onClick(DialogInterface dialog, int which)
                           {
                              switch (which)
                              {
                                 case DialogInterface.BUTTON_POSITIVE:
                                    ActivityCompat.requestPermissions(Gallery146067.this,
                                          new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                          permissionRequestCode);
                                    break;
                                 default:
                                    break;
                              }
                           }
                        };
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        AlertDialog dialog = builder
                              .setMessage(requestString)
                              .setPositiveButton(android.R.string.ok, listener)
                              .setNegativeButton(android.R.string.cancel, listener)
                              .create();
                        dialog.show();
                     }
                     else
                     {
                        // No explanation needed, we can request the permission.
                        ActivityCompat.requestPermissions(this,
                              new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                              2);
                     }
                  }
               }
            }
            break;

            // Group 2 does nothing but still reports the item as handled.
            case 2:
            {

            }
            break;

            case 3:
            {
               if (shareEnabled)
               {
                  Intent sendIntent = null;
                  if(shareEnabled)
                  {
                     // No file is copied for sharing: the Uri points at the asset path under the
                     // app's FileAssetProvider authority, and the type is always image/jpeg.
                     sendIntent = new Intent(Intent.ACTION_SEND);
                     sendIntent.setType("image/jpeg");
                     String assetPath = getPhotoPath(position);
                     if (assetPath != "") {
                        Uri attachmentUri = Uri.parse("content://com.mivorio.dev685316.app783631.provider.FileAssetProvider/" + assetPath);
                        sendIntent.putExtra(Intent.EXTRA_STREAM, attachmentUri);
                        sendIntent= Intent.createChooser(sendIntent, getString(R.string.share_using));
                     } else {
                        sendIntent = null;
                     }
                  }
                  if (sendIntent != null)
                  {
                     startActivity(sendIntent);
                  }
               }
            }
            break;

            default:
               handled = super.onContextItemSelected(item);
         }
      }
      else
      {
         handled = super.onContextItemSelected(item);
      }
      return handled;
   }



   @Override
   public final String[] getActivityClassNames()
   {
      // Supplies the superclass with the activity class names listed in activity_000_classes.
      return getResources().getStringArray(R.array.activity_000_classes);
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
   }

   @Override
   public boolean onCreateOptionsMenu (Menu menu) {
      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      return super.onOptionsItemSelected(item);
   }

   /**
    * Both request paths use code 2, so a grant from either lands here. Empty results mean the
    * prompt was cancelled. On a grant, the wallpaper is set for the position saved when the menu
    * item was chosen.
    */
   @Override
   public void onRequestPermissionsResult(int requestCode,
         String[] permissions, int[] grantResults)
   {
      switch (requestCode)
      {
         case 2:
         {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                  && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
               setWallpaper(selectedPosition);
            }
         }
         break;
         default:
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      }
   }


   @Override
   protected final boolean isAdsEnabled() {
      // Leaves ad visibility to the shared static AdSettings, queried with the fixed key "none".
      return adSettings.isEnabled(this, "none");
   }

   /**
    * Registers the wallpaper receiver, fetches appId once, and builds the thumbnail grid when the
    * layout has a recycler. It also shows the content ad.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      IntentFilter iFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
      registerReceiver(wallpaperReceiver, iFilter);

      if (appId == -1) {
         appId = AppIdProvider.getAppId(this);
      }

      initActivity();

      recyclerView = findViewById(R.id.recycler);

      if (recyclerView != null)
      {
         Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
         // Starts from a third of the shorter side, rounds the column count up, and then divides
         // the width evenly. For 1000x1920: min(333, 640) is 333; 1000/333 is 3, which is below
         // 3.003, so 4 columns of 250 px. For 1080x1920 it stays at 3 columns of 360 px.
         itemSize = Math.min(display.getWidth()/3, display.getHeight()/3);
         spanCount = display.getWidth() / itemSize;
         if (spanCount < (double) display.getWidth()/itemSize)
         {
            spanCount += 1;
         }
         itemSize = display.getWidth()/spanCount;
         // The item count is fixed by the resource array, so item changes never resize the
         // RecyclerView.
         recyclerView.setHasFixedSize(true);

         // layoutMode is 1, so a grid with spanCount columns is built, and only the grid gets the
         // spacing decoration.
         switch (layoutMode)
         {
            case 0 : {
               layoutManager = new LinearLayoutManager(this);
               break;
            }
            case 1 : {
               layoutManager = new GridLayoutManager(this, spanCount);
               break;
            }
            default : {
               layoutManager = new LinearLayoutManager(this);
               break;
            }
         }
         recyclerView.setLayoutManager(layoutManager);
         adapter = new ThumbnailAdapter(this, itemSize, this);
         if (layoutMode == 1) {
            recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
         }
         recyclerView.setAdapter(adapter);
      }

      // Places the content ad in contentAdLayout whether or not the grid was built.
      AdManager.showContentAd(this, findViewById(R.id.contentAdLayout));
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Balances the registration in onCreate, so the receiver does not outlive the activity.
      unregisterReceiver(wallpaperReceiver);
   }

   @Override
   protected void onPause() {
      super.onPause();
   }

   @Override
   protected void onResume() {
      super.onResume();
   }

   @Override
   protected void onStart() {
      super.onStart();
   }

   @Override
   protected void onStop() {
      super.onStop();
   }

   @Override
   protected final String getActivityTitle() {
      return getString(R.string.Gallery146067_activity_title);
   }

   @Override
   protected final boolean isDrawerEnabled() {
      return false;
   }

   @Override
   protected final void setContentLayout() {
      // photo_index_main supplies R.id.recycler and R.id.contentAdLayout. Without the recycler,
      // onCreate skips building the grid.
      setContentView(R.layout.photo_index_main);
   }

   @Override
   protected final String getActivityType() {
      // Returns the fixed type label the superclass asks for.
      return "Photo Index";
   }
}
