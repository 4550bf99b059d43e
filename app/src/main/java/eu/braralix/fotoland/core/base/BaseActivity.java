/*
 * The base screen, which fixes the creation order: inflate getLayoutResId, bind ButterKnife
 * fields, find the title view, then call init, linkUI, setData and setActions. Subclasses override
 * these hooks and call super to keep the toolbar back button, the title and the cart click.
 * onResume refreshes the cart icon and its badge from CartStorage each time the screen comes back
 * to the front. The class also owns one progress dialog and the image processor, and releases both
 * in onDestroy.
 */
package eu.braralix.fotoland.core.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import eu.braralix.fotoland.R;
import eu.braralix.fotoland.cart.CartStorage;
import eu.braralix.fotoland.common.images.ImageProcessingLauncher;
import eu.braralix.fotoland.common.log.LogActivity;
import eu.braralix.fotoland.core.api.ApiManager;
import eu.braralix.fotoland.ui.shoping.cart.ActivityCart;

/**
 * The base of every screen: sets getLayoutResId(), binds the views, then runs init, linkUI,
 * setData and setActions in that order. The toolbar shows getScreenName() and, when showCartIcon(),
 * the cart icon with its badge.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * This is null on layouts without tv_screen_title; setData checks for that.
     */
    protected TextView mTvScreenTitle;
    protected ImageProcessingLauncher imageProcessor;
    protected ApiManager apiManager = ApiManager.getInstance();
    private ProgressDialog loading;

    protected abstract int getLayoutResId();

    protected abstract String getScreenName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // Binding runs before init, so annotated views are ready in every hook.
        ButterKnife.bind(this);
        mTvScreenTitle = findViewById(R.id.tv_screen_title);
        init();
        linkUI();
        setData();
        setActions();
    }

    protected void init() {
    }

    /**
     * The toolbar's navigation icon acts as Back; layouts without a toolbar are skipped.
     */
    protected void linkUI() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    protected void setData() {
        // A subclass that returns null keeps whatever title text the layout has.
        if (mTvScreenTitle != null && getScreenName() != null) {
            mTvScreenTitle.setText(getScreenName());
        }
    }

    protected void setActions() {
        View cart = findViewById(R.id.layout_toolbar_cart);
        if (cart != null) {
            cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityCart.launch(BaseActivity.this);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Visibility is set here rather than once in setActions, so cart changes made on another
        // screen show when the user returns.
        View cart = findViewById(R.id.layout_toolbar_cart);
        View badge = findViewById(R.id.layout_toolbar_cartBadge);
        if (cart != null) {
            cart.setVisibility(showCartIcon() ? View.VISIBLE : View.GONE);
        }
        if (badge != null) {
            // The badge only marks that the cart is not empty and carries no count; it is also
            // hidden whenever the icon is hidden.
            boolean hasProducts = !CartStorage.getInstance(getApplicationContext()).getCartProducts().isEmpty();
            badge.setVisibility(showCartIcon() && hasProducts ? View.VISIBLE : View.GONE);
        }
    }

    protected boolean showCartIcon() {
        return true;
    }

    protected boolean isProductScreen() {
        return false;
    }

    protected void showLoading() {
        // Dismissing first keeps at most one dialog; otherwise a second call would lose the
        // reference to a dialog that is still open.
        dismissLoading();
        loading = ProgressDialog.show(this, "", getString(R.string.loading), true);
    }

    protected void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        // The reference is cleared even when the dialog was not showing, so a repeated dismiss
        // does nothing.
        loading = null;
    }

    protected void showErrorDialog(String title, String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the activity is destroyed, so no dialog window stays
        // attached to a finished activity.
        dismissLoading();
        if (imageProcessor != null) {
            imageProcessor.release();
            imageProcessor = null;
        }
        super.onDestroy();
    }

    /**
     * A long press on the view opens the stored log.
     */
    public static void enableLogAction(View view) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The view's own context starts the log screen, so this static helper works from
                // any screen.
                v.getContext().startActivity(new Intent(v.getContext(), LogActivity.class));
                // Returning true consumes the long press, so no click is delivered after it.
                return true;
            }
        });
    }
}
