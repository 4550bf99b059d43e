/*
 * Lists the formats of the poster item chosen earlier, stores the user's pick in the shared
 * selections, and then moves on to photo selection. init reads the selections and the next screen
 * from the launching intent, and setData fills the list from the selected item's formats, so
 * setData depends on init having run first. AdapterFormat reports each tapped row back through
 * onFormatSelected. The select-photos button only goes on once a format has been picked; until
 * then it shows a hint.
 */
package eu.braralix.fotoland.ui.posters;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.core.base.BaseActivity;
import eu.braralix.fotoland.common.holders.PosterFormat;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.ui.selectphotos.ActivitySelectPhotos;
import eu.braralix.fotoland.util.DividerItemDecoration;

import java.util.List;

public class ActivitySelectFormat extends BaseActivity implements AdapterFormat.FormatSelectListener {

    RecyclerView mRvPhotobookSizes;
    Button mBtnSelectPhotos;

    private UserSelections selections;
    private PosterFormat selectedFormat;
    private AdapterFormat adapter;
    private Intent nextIntent;

    /**
     * Packs the selections under "userSelection" and the next screen under "c_i", the same keys
     * init reads back.
     */
    public static void start(Context ctx, UserSelections selections, Intent nextIntent) {
        Intent intent = new Intent(ctx, ActivitySelectFormat.class);
        intent.putExtra("userSelection", selections);
        intent.putExtra("c_i", nextIntent);
        ctx.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_size;
    }

    @Override
    protected void init() {
        super.init();

        LinearLayoutManager llm = new LinearLayoutManager(this);
        mRvPhotobookSizes.setLayoutManager(llm);
        mRvPhotobookSizes.addItemDecoration(new DividerItemDecoration(this, R.drawable.prints_list_divider, true));

        // The selections must be present: the title just below and the format list in setData both
        // read their selected item.
        selections = (UserSelections)getIntent().getSerializableExtra("userSelection");
        // A caller that passes no next screen (the poster items have none) goes on to the poster
        // display.
        nextIntent = getIntent().getParcelableExtra("c_i");
        if (nextIntent == null) nextIntent = new Intent(this, ActivityDisplayPoster.class);
        mTvScreenTitle.setText(selections.getSelectedItem().getName());
    }

    @Override
    protected void setActions() {
        super.setActions();

        mBtnSelectPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedFormat is only set by onFormatSelected, so it stays null until a row has
                // been tapped.
                if (selectedFormat == null) {
                    showSelectFormatHint();
                } else {
                    // The next screen gets the selections with the chosen format already stored on
                    // the selected item, so it receives the updated state after photo selection.
                    nextIntent.putExtra("userSelection", selections);
                    ActivitySelectPhotos.start(ActivitySelectFormat.this, selections, nextIntent, true, true);
                }
            }
        });
    }

    @Override
    protected void setData() {
        super.setData();
        showFormats(selections.getSelectedItem().getFormats());
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    public void onFormatSelected(PosterFormat format) {
        // The holder has already updated its shared lastClicked before this callback runs, so
        // redrawing every row here moves the check mark to the tapped format.
        adapter.notifyDataSetChanged();
        selectedFormat = format;
        selections.getSelectedItem().setSelectedFormat(format);
    }

    public void showFormats(List<PosterFormat> formats) {
        // A new adapter is built on each call and replaces any earlier one on the list.
        adapter = new AdapterFormat(formats, this);
        mRvPhotobookSizes.setAdapter(adapter);
    }

    public void showSelectFormatHint() {
        // The hint stays for 4000 ms unless OK is tapped first.
        Snackbar snackbar = Snackbar.make(mBtnSelectPhotos, R.string.please_select_your_poster_format, 4000);
        snackbar.setAction(android.R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // do nothing else, by tapping the OK/Dismiss button, the snackbar will auto hide
            }
        });
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white));
        snackbar.show();
    }
}
