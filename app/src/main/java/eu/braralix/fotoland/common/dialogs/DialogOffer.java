/*
 * Shows an offer dialog with no title and a transparent window backdrop. It fills its label with a
 * number formatted for the locale and sends the confirm and cancel buttons, which
 * DialogOffer_ViewBinding wires up, either to photo selection or to a plain dismiss. The
 * selections travel in the fragment arguments. Create the dialog through newInstance, because
 * onActivityCreated reads the arguments back and would throw on a null Bundle.
 */
package eu.braralix.fotoland.common.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.ui.selectphotos.ActivitySelectPhotos;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Keeps the selections passed to newInstance in its arguments and opens photo selection with them
 * when the confirm button is clicked.
 */
public class DialogOffer extends DialogFragment {

    /**
     * Assigned by DialogOffer_ViewBinding from R.id.tv_confirm, so the field stays
     * package-visible.
     */
    Button btnConfirm;

    Button btnCancel;

    TextView txtFreeOffer;

    /**
     * Uses the device locale as it was when the fragment object was built, not when the text is
     * shown.
     */
    NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());

    private UserSelections selections;
    public static DialogOffer newInstance(UserSelections selections) {
        DialogOffer dialogOffer = new DialogOffer();
        Bundle args = new Bundle();
        args.putSerializable("userSelection", selections);
        dialogOffer.setArguments(args);
        return dialogOffer;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reading from the arguments, not a field set by the caller, lets the value come back
        // after the fragment is recreated.
        selections = (UserSelections) getArguments().getSerializable("userSelection");
        // Runs after onCreateView has bound txtFreeOffer, so the field is set here. The number 10
        // is formatted for the locale and put into the label_4_offer string.
        txtFreeOffer.setText(getString(R.string.label_4_offer, numberFormat.format(10L)));
    }

    public void onCancelClick() {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Dialog dialog = this.getDialog();
        // A window feature must be requested before content is added, so this comes ahead of
        // inflation.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View root = dialog.getWindow()
                .getDecorView()
                .getRootView();

        root.setBackgroundResource(android.R.color.transparent);

        View view = inflater.inflate(R.layout.dialog_offer, container, true);
        ButterKnife.bind(this, view);
        return view;
    }

    public void onNextClick() {
        // Hands photo selection the same selections object that was read from the arguments, then
        // closes this dialog.
        ActivitySelectPhotos.start(getContext(), selections);

        dismiss();
    }
}
