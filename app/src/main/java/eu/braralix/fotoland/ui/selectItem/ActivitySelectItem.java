/*
 * Shows the items of the product carried in the "userSelection" extra, with a banner pager above a
 * vertical list. The activity only displays what it is told: SelectItemPresenter receives the
 * selection and sends the title, items, banner images, background and banner name back through the
 * SelectItemView methods. The presenter also listens to banner page changes and is every listener
 * of the item adapter. Taps end either in openItem, which shows the offer dialog, or in openUrl,
 * which opens the price list in a web view.
 */
package eu.braralix.fotoland.ui.selectItem;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.dialogs.DialogOffer;
import eu.braralix.fotoland.common.holders.Item;
import eu.braralix.fotoland.common.holders.Product;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.common.web.WebViewActivity;
import eu.braralix.fotoland.core.base.BaseActivity;
import eu.braralix.fotoland.mvp.view.SelectItemView;

import java.util.ArrayList;

/**
 * Lists the items of the selected product under a banner pager; the presenter decides where a
 * tapped item goes.
 */
public class ActivitySelectItem extends BaseActivity implements SelectItemView {
    ViewPager mVpBanners;
    RecyclerView mRvItems;
    TextView mTvScreenTitle;
    TextView tv_banner_title;

    private SelectItemPresenter presenter;

    /**
     * The selections travel as a Serializable extra under "userSelection", the key that setData
     * reads back.
     */
    public static void start(Context context, UserSelections selections) {
        Intent starter = new Intent(context, ActivitySelectItem.class);
        starter.putExtra("userSelection", selections);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_item;
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected void init() {
        super.init();
        // The presenter is attached here so the view calls it makes from bindSelection and from
        // the page listener reach this activity.
        presenter = new SelectItemPresenter(this);
        presenter.attachView(this);
        mRvItems.setLayoutManager(new LinearLayoutManager(this));
        // The presenter itself is the page listener, so each banner swipe goes straight to it.
        mVpBanners.addOnPageChangeListener(presenter);
    }

    @Override
    protected void setData() {
        super.setData();
        presenter.bindSelection((UserSelections) getIntent().getSerializableExtra("userSelection"));
        // ViewPager does not report its starting page to listeners, so the current page is passed
        // by hand once and the presenter handles page 0 at start.
        presenter.onPageSelected(mVpBanners.getCurrentItem());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached after the base teardown so the presenter stops calling back into this view.
        presenter.detachView();
    }

    @Override
    public void setTitle(String title) {
        mTvScreenTitle.setText(title);
    }

    @Override
    public void setItems(ArrayList<Item> items, Product product) {
        // Each call builds a new adapter that replaces the earlier one; the presenter fills all
        // three listener parameters, and the product goes along with the items.
        mRvItems.setAdapter(new AdapterRvItems(this, items, presenter, presenter, presenter, product));
    }

    @Override
    public void setBannerBackground(int backgroundRes) {
        mVpBanners.setBackgroundResource(backgroundRes);
    }

    @Override
    public void setBannerResIds(final int[] resIds) {
        // Each page is a bare ImageView built on demand and removed on destroy; isViewFromObject
        // can compare by identity because instantiateItem returns the view itself.
        mVpBanners.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // An empty array gives a pager with no pages.
                return resIds.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setImageResource(resIds[position]);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
    }

    @Override
    public void selectItemName(String name) {
        tv_banner_title.setText(name);
    }

    @Override
    public void openItem(UserSelections selections) {
        DialogOffer.newInstance(selections).show(getSupportFragmentManager(), "offer");
    }

    @Override
    public void openUrl(String url) {
        WebViewActivity.start(this, url, getString(R.string.prices_list));
    }
}
