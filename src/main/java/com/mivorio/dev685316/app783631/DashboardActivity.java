/*
 * Base activity for dashboard screens; each subclass decides through two abstract hooks whether
 * the action bar is hidden and whether a content ad is shown. On creation it either hides the
 * action bar or, if menuIndex is still unset, looks for this activity's class among the names from
 * getActivityClassNames and stores the matching position. The options menu gets a share item added
 * after the inflated menu resource. Selecting share starts the intent from ShareIntentFactory,
 * while other items go to MenuActionHandler and then to the superclass.
 */
package com.mivorio.dev685316.app783631;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

public abstract class DashboardActivity extends MivorioRecyclerActivity {

    /**
     * -1 means no position found; it stays -1 when the action bar is hidden or when no listed name
     * matches this class.
     */
    int menuIndex = -1;
    private ImageView imageView;

    protected abstract boolean hidesActionBar();
    protected abstract boolean showsContentAd();

    public DashboardActivity() {
        super();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hiding the action bar skips the position lookup entirely, so menuIndex keeps its value
        // in that case.
        if(hidesActionBar()){
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.hide();
            }

        }else if(menuIndex == -1){
            // Class names relative to the package; find this activity's position among them
            String[] classes = getActivityClassNames();

            for(int i=0, l=classes.length; i<l; i++){
                // For example, application package com.x with entry "HomeActivity" matches only a
                // runtime class named com.x.HomeActivity; the first match wins.
                if(getClass().getName().equals(getPackageName() + "." +classes[i])){
                    menuIndex = i;
                    break;
                }
            }
        }

        if(showsContentAd()){
            // Runs only for subclasses that opt in, passing the view with id contentAdLayout as
            // the ad container.
            AdManager.showContentAd(this, findViewById(R.id.contentAdLayout));
        }

        // Called on every creation, whether or not a content ad was requested.
        AdManager.onActivityCreated();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if(inflater != null) inflater.inflate(R.menu.dashboard_options_menu, menu);
        // The share item is added in code with order 0 after the menu resource is inflated, and is
        // always shown as an action.
        MenuItem menuItem = menu.add(Menu.NONE, R.id.share, 0, R.string.options_menu_share);
        if(menuItem != null){
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menuItem.setIcon(R.drawable.ic_share_black_24dp);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases both drawables and the field so the destroyed activity no longer holds images
        // through this view.
        if(imageView != null){
            imageView.setImageDrawable(null);
            imageView.setBackgroundDrawable(null);
            imageView = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.share:
                startActivity(ShareIntentFactory.createShareIntent(this));
                handled = true;
                break;
            default:
                // Short-circuit order: the superclass sees the item only when MenuActionHandler
                // returns false.
                handled = MenuActionHandler.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
        }
        return handled;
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
}
