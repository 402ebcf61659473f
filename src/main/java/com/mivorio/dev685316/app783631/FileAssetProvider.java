/*
 * Content provider that serves files from the app's assets, naming each asset by the URI path
 * without its leading slash. onCreate caches the AssetManager, which the two open methods and
 * query share. The open methods return the asset's descriptor or throw FileNotFoundException with
 * a localized message. query returns one row with display name, an optional size, MIME type and
 * _data. Every reported type is image/jpeg, and insert, update and delete change nothing.
 */
package com.mivorio.dev685316.app783631;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
    /**
     * Assigned only in onCreate; open and query calls rely on it being set.
     */
    private AssetManager assets;

    private static String openErrorMessage(Uri uri) {
        return MivorioApplication.getAppContext().getString(R.string.unable_to_open_file, uri);
    }

    public FileAssetProvider() {
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Same type for every URI, matching the mime_type value that query reports.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public boolean onCreate() {
        assets = getContext().getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // For example, path "/photo.jpg" gives asset name "photo.jpg"; a null or empty path gives
        // null, and the open fails.
        String assetName = TextUtils.isEmpty(uri.getPath()) ? null : uri.getPath().substring(1);
        if (assetName == null)
            throw new FileNotFoundException(openErrorMessage(uri));
        try {
            // A missing or unreadable asset raises IOException, which is rethrown as
            // FileNotFoundException, the only checked exception this method declares.
            return assets.openFd(assetName);
        } catch (IOException e) {
            throw new FileNotFoundException(openErrorMessage(uri));
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        // Same lookup as openAssetFile; mimeTypeFilter and opts do not affect the result.
        String assetName = TextUtils.isEmpty(uri.getPath()) ? null : uri.getPath().substring(1);
        if (assetName == null)
            throw new FileNotFoundException(openErrorMessage(uri));
        try {
            return assets.openFd(assetName);
        } catch (IOException e) {
            throw new FileNotFoundException(openErrorMessage(uri));
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // Zero doubles as unknown: it stays 0 for an empty path, for an asset that fails to open,
        // or for an asset that is truly empty.
        long assetSize = 0;

        String assetName = TextUtils.isEmpty(uri.getPath()) ? null : uri.getPath().substring(1);
        if (assetName != null) {
            try {
                // The descriptor is opened only to read its length and is closed right away.
                AssetFileDescriptor assetFd = assets.openFd(assetName);
                if (assetFd != null) {
                    assetSize = assetFd.getLength();
                    assetFd.close();
                }
            } catch (IOException e) {
                // Don't propagate; the size stays as read so far
            }
        }

        // Without a known size the SIZE column is left out instead of reporting 0; projection,
        // selection and sortOrder are not used.
        String cols[] = assetSize == 0 ? new String[]{
                OpenableColumns.DISPLAY_NAME,
                "mime_type",
                "_data"
        }:new String[]{
                OpenableColumns.DISPLAY_NAME,
                OpenableColumns.SIZE,
                "mime_type",
                "_data"
        };

        MatrixCursor cursor = new MatrixCursor(cols);
        // Row values must follow the chosen column order; for example, size 2048 for "/a.jpg"
        // gives ["a.jpg", 2048, "image/jpeg", "a.jpg"].
        if(assetSize == 0){
            cursor.addRow(new Object[]{
                    uri.getLastPathSegment(),
                    "image/jpeg",
                    uri.getLastPathSegment()
            });
        }else{
            cursor.addRow(new Object[]{
                    uri.getLastPathSegment(),
                    assetSize,
                    "image/jpeg",
                    uri.getLastPathSegment()
            });
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }
}
