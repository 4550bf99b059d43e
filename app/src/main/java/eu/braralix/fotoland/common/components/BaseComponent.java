/*
 * Base for custom views that inflate their own layout into themselves when constructed, bind their
 * view fields with ButterKnife and then run hook methods. Every constructor forwards to the
 * matching FrameLayout constructor and then calls setup, which runs onBound, onPreInit and
 * onPostInit in that order. onDetach runs when the view leaves the window.
 */
package eu.braralix.fotoland.common.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

public abstract class BaseComponent extends FrameLayout {
    public BaseComponent(Context context) {
        super(context);
        setup();
    }

    public BaseComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public BaseComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseComponent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup();
    }

    protected String getString(int strId) {
        return getContext().getString(strId);
    }

    protected abstract int getLayoutId();

    protected void inflateLayout() {
        // attachToRoot is true, so the layout's views become direct children of this FrameLayout.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
    }

    protected void onBound() {
    }

    public void onDetach() {
    }

    protected void onPostInit() {
    }

    protected void onPreInit() {
    }

    /**
     * Runs inside the superclass constructor, before any subclass field initializers, so a
     * subclass field that has an initializer is assigned after this and overwrites whatever setup
     * stored there. Inflation must come before binding because the binding looks up views among
     * the inflated children.
     */
    protected void setup() {
        inflateLayout();
        ButterKnife.bind(this);
        onBound();
        onPreInit();
        onPostInit();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onDetach();
    }
}
