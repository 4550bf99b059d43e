/*
 * Collects a piece of text in a dialog that cannot be cancelled and starts filled with the string
 * given to newInstance. onCreate reads that text from the arguments, onCreateView places it in the
 * input field, and confirming hands the typed text to the listener set through setListener. The
 * listener lives only in a field, so a recreated fragment has none. With no listener the text is
 * dropped, though the dialog still closes.
 */
package eu.braralix.fotoland.common.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.util.KeyboardUtils;

public class TextInputDialog extends DialogFragment {

    /**
     * Empty public constructor that the framework uses when it recreates the fragment; the
     * arguments carry the state.
     */
    public TextInputDialog() {
    }

    public static TextInputDialog newInstance(String text) {
        TextInputDialog dialog = new TextInputDialog();

        Bundle args = new Bundle();
        args.putString("argText", text);
        dialog.setArguments(args);
        return dialog;
    }

    private String text;
    private TextListener listener;

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public TextInputDialog setListener(TextListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to an empty string when the key is absent or holds null. A null arguments
        // Bundle would throw here.
        text = getArguments().getString("argText", "");

        // Back presses and taps outside no longer close the dialog, so only the two buttons leave
        // it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the DialogFragment adds the returned view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_text, container, false);
        Button btnAddText = view.findViewById(R.id.btn_addText);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        final EditText edtxtInput = view.findViewById(R.id.edt_input);
        edtxtInput.setText(text);

        btnAddText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTextAdded(edtxtInput.getText().toString());
                }

                // The keyboard is hidden on both buttons, before dismiss() is called.
                KeyboardUtils.hideKeyboard(edtxtInput);
                dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(edtxtInput);
                dismiss();
            }
        });

        return view;
    }

    public interface TextListener {
        void onTextAdded(String inputText);
    }
}
