/*
 * Shows the sizes of the item carried in "userSelection" as a list with dividers and lets the user
 * go on with Next. SizePresenter receives the selections and the follow-up intent from the "c_i"
 * extra. It fills the list through setSizes, redraws it through notifySizeChanged, switches Next
 * on or off, and can report a missing size. The paper and size-text callbacks do nothing on this
 * screen.
 */
package eu.braralix.fotoland.ui.selectSize;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.adapters.AdapterRvPhotoSize;
import eu.braralix.fotoland.common.holders.Paper;
import eu.braralix.fotoland.common.holders.Size;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.core.base.BaseActivity;
import eu.braralix.fotoland.mvp.view.SizeView;
import eu.braralix.fotoland.util.DividerItemDecoration;

import java.util.List;

/**
 * Lists the sizes of the selected photobook item; Next opens the photo selection, which goes on to
 * the intent given to start.
 */
public class ActivitySelectSize extends BaseActivity implements SizeView {

    RecyclerView mRvPhotobookSizes;
    Button mBtnSelectPhotos;

    private SizePresenter presenter;
    private AdapterRvPhotoSize adapter;

    /**
     * The follow-up intent is nested as a Parcelable extra under "c_i"; init hands it to the
     * presenter unopened.
     */
    public static void start(Context ctx, UserSelections selections, Intent nextIntent) {
        Intent intent = new Intent(ctx, ActivitySelectSize.class);
        intent.putExtra("userSelection", selections);
        intent.putExtra("c_i", nextIntent);
        ctx.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_size;
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected void init() {
        super.init();
        mRvPhotobookSizes.setLayoutManager(new LinearLayoutManager(this));
        // The divider drawable is drawn between rows; the presenter sends the rows later through
        // setSizes.
        mRvPhotobookSizes.addItemDecoration(new DividerItemDecoration(this, R.drawable.prints_list_divider, true));

        presenter = new SizePresenter(this);
        presenter.attachView(this);
        // Both extras are read here, so the presenter has the selections and the follow-up intent
        // before any click can reach it.
        presenter.setSelections((UserSelections) getIntent().getSerializableExtra("userSelection"),
                getIntent().getParcelableExtra("c_i"));
    }

    @Override
    protected void setActions() {
        super.setActions();
        mBtnSelectPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only notifies the presenter; whether the flow moves on or calls
                // showSelectSizeError is decided there.
                presenter.onNextClicked();
            }
        });
    }

    @Override
    public void setTitle(String title) {
        mTvScreenTitle.setText(title);
    }

    @Override
    public void setPapers(List<Paper> papers) {
        // the size screen shows no paper list; the presenter keeps the item's paper
    }

    @Override
    public void setSizes(List<Size> sizes, UserSelections selections) {
        // The adapter is kept in a field because notifySizeChanged refreshes it. setSizes has to
        // run first, since until then the field is null.
        adapter = new AdapterRvPhotoSize(sizes, presenter);
        mRvPhotobookSizes.setAdapter(adapter);
    }

    @Override
    public void notifySizeChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setSizeText(String sizeText) {
        // the chosen size is marked in the list itself
    }

    @Override
    public void setNextButtonEnabled(boolean enabled) {
        // The button state comes only from the presenter; nothing on this screen changes it by
        // itself.
        mBtnSelectPhotos.setEnabled(enabled);
    }

    @Override
    public void showSelectSizeError() {
        // The snackbar is anchored on the Next button, which it uses to find a parent layout to
        // show in.
        Snackbar.make(mBtnSelectPhotos, R.string.err_select_size, Snackbar.LENGTH_LONG).show();
    }
}
