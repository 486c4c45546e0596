/*
 * Implements an on/off switch as a CompoundButton that draws a track drawable at the right edge, a
 * thumb drawable that slides inside it, and the on or off text centered on the thumb. onMeasure
 * derives the track and thumb widths from the two text layouts, onLayout places the track, and
 * onDraw paints track, thumb and text from those results. thumbPosition is the shared state:
 * setChecked and onLayout snap it to 0 (off) or to the scroll range (on), and onTouchEvent moves
 * it during a drag, then commits a new checked state on release. The scroll range only has meaning
 * after measurement, which is why onLayout recomputes the position.
 */
package com.renrenor.launcher.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CompoundButton;

import com.renrenor.tools.booster.R;

@SuppressLint("Recycle")
public class Switch extends CompoundButton {
    /**
     * IDLE ignores moves. DOWN means the press started on the thumb but has not yet moved past
     * touch slop. DRAGGING means the thumb follows the finger.
     */
    private static final int TOUCH_MODE_IDLE = 0;
    private static final int TOUCH_MODE_DOWN = 1;
    private static final int TOUCH_MODE_DRAGGING = 2;

    private Drawable thumbDrawable;
    private Drawable trackDrawable;
    /**
     * Track size in pixels, computed in onMeasure.
     */
    private int switchWidth;
    private int switchHeight;
    /**
     * Track bounds in view coordinates, set by onLayout and used for drawing and hit testing.
     */
    private int switchTop;
    private int switchLeft;
    private int switchRight;
    private int switchBottom;
    private int switchPadding;
    private int switchMinWidth;
    private int textPaddingRight;
    private int touchSlop;
    /**
     * Thumb offset in pixels from the track's inner left edge, kept between 0 and
     * getThumbScrollRange().
     */
    private float thumbPosition;
    private int touchMode;
    private int thumbWidth;
    private int minFlingVelocity;
    /**
     * Last reference point of the gesture, reset when a drag starts and whenever the thumb moves.
     */
    private float downX;
    private float downY;
    private CharSequence textOn;
    private CharSequence textOff;
    private ColorStateList textColors;
    /**
     * Cached text layouts, rebuilt lazily in onMeasure after being set to null.
     */
    private Layout onLayout;
    private Layout offLayout;
    /**
     * Scratch rectangle shared by several methods; each one refills it from the track's or thumb's
     * padding before reading it.
     */
    private final Rect thumbPadding;
    /**
     * Obtained once and reused, and cleared at the end of each non-drag gesture.
     */
    private VelocityTracker velocityTracker;
    private TextPaint textPaint;

    private final static int[] CHECKED_STATE = {
            android.R.attr.state_checked
    };

    public Switch(Context context) {
        this(context, null);
    }

    public Switch(Context context, AttributeSet attrs) {
        this(context, attrs, com.eut.plain.R.attr.pexSwitchStyle);
    }

    public Switch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // These empty defaults keep createLayout from receiving null text.
        textOn = "";
        textOff = "";
        velocityTracker = VelocityTracker.obtain();
        thumbPadding = new Rect();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.density = getResources().getDisplayMetrics().density;

        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.Switch, defStyle, 0);

        // Indices into R.styleable.Switch, in the order declared there.
        thumbDrawable = attributes.getDrawable(R.styleable.Switch_pexThumb);
        trackDrawable = attributes.getDrawable(R.styleable.Switch_pexTrack);
        switchPadding = attributes.getDimensionPixelSize(R.styleable.Switch_pexSwitchPadding, 0);
        switchMinWidth = attributes.getDimensionPixelSize(R.styleable.Switch_pexSwitchMinWidth, 0);
        textPaddingRight = attributes.getDimensionPixelSize(R.styleable.Switch_pexSwitchTextPaddingRight, 0);
        attributes.recycle();

        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();

        // Pushes the initial drawable state to the thumb and track through drawableStateChanged,
        // then syncs thumbPosition with the checked state. onLayout recomputes the position once
        // real sizes are known.
        refreshDrawableState();
        setChecked(isChecked());
    }

    public void setSwitchTypeface(Typeface typeface) {
        // Compared by reference. A change drops both cached layouts so the next measure rebuilds
        // them with the new face.
        if (textPaint.getTypeface() != typeface) {
            textPaint.setTypeface(typeface);
            onLayout = null;
            offLayout = null;

            // Will default to requestLayout if the typeface appears to have
            // changed.
            requestLayout();
            invalidate();
        }
    }

    public CharSequence getTextOn() {
        return textOn;
    }

    public void setTextOn(CharSequence textOn) {
        // Only the on layout is dropped; requestLayout makes onMeasure rebuild it and recompute
        // the widths.
        this.textOn = textOn;
        onLayout = null;
        requestLayout();
    }

    public CharSequence getTextOff() {
        return textOff;
    }

    public void setTextOff(CharSequence textOff) {
        this.textOff = textOff;
        offLayout = null;
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The text layouts are cached until the text or the typeface changes.
        if (onLayout == null) {
            onLayout = createLayout(textOn);
        }
        if (offLayout == null) {
            offLayout = createLayout(textOff);
        }

        // Example: texts 40 px wide, switchPadding 4 and track padding 2 on each side give
        // switchWidth max(min, 80 + 16 + 4) = 100 and thumbWidth 48. The scroll range is then 100
        // - 48 - 2 - 2 = 48.
        trackDrawable.getPadding(thumbPadding);
        int maxTextWidth = Math.max(onLayout.getWidth(), offLayout.getWidth());
        int switchWidth = Math.max(switchMinWidth, maxTextWidth * 2 + switchPadding * 4
                + thumbPadding.left + thumbPadding.right);
        int switchHeight = trackDrawable.getIntrinsicHeight();

        thumbWidth = maxTextWidth + switchPadding * 2;
        // Stored before super.onMeasure, which measures the label through getCompoundPaddingRight
        // and so needs switchWidth to be set already.
        this.switchWidth = switchWidth;
        this.switchHeight = switchHeight;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int measuredHeight = getMeasuredHeight();
        // The height is only raised to fit the track, never lowered, and the measured width is
        // kept.
        if (measuredHeight < switchHeight) {
            setMeasuredDimension(getMeasuredWidthAndState(), switchHeight);
        }
    }

    @Override
    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(event);
        // Reports the text that matches the current checked state, if there is any.
        final Layout layout = isChecked() ? onLayout : offLayout;
        if (layout != null && !TextUtils.isEmpty(layout.getText())) {
            event.getText().add(layout.getText());
        }
    }

    private Layout createLayout(CharSequence text) {
        // Rounded up so the whole text fits on one line; for example 39.2 px becomes a 40 px
        // layout.
        final double ceil = Math.ceil(Layout.getDesiredWidth(text, textPaint));
        return new StaticLayout(
                text, textPaint, (int) ceil,
                Layout.Alignment.ALIGN_NORMAL, 1.f, 0, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        velocityTracker.addMovement(ev);
        final int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                float x = ev.getX();
                float y = ev.getY();
                if (isEnabled()) {
                    // The hit box is the thumb's area widened by touchSlop on every side, so a
                    // press slightly outside the thumb still starts a drag.
                    thumbDrawable.getPadding(thumbPadding);
                    final int thumbTop = switchTop - touchSlop;
                    final int thumbLeft = switchLeft + (int) (thumbPosition + 0.5f)
                            - touchSlop;
                    final int thumbRight = thumbLeft + thumbWidth + thumbPadding.left
                            + thumbPadding.right + touchSlop;
                    final int thumbBottom = switchBottom + touchSlop;
                    // A press outside the box leaves touchMode IDLE, and the event still goes to
                    // super, where a plain tap toggles the button.
                    if (x > thumbLeft && x < thumbRight && y > thumbTop && y < thumbBottom) {
                        touchMode = TOUCH_MODE_DOWN;
                        downX = x;
                        downY = y;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float x, y;
                switch (touchMode) {
                    case TOUCH_MODE_IDLE:
                        break;

                    case TOUCH_MODE_DOWN: {
                        x = ev.getX();
                        y = ev.getY();
                        // Crossing the slop on either axis starts a drag. The parent is then
                        // barred from intercepting, so a scrolling container does not take over
                        // the gesture.
                        if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                            touchMode = TOUCH_MODE_DRAGGING;
                            getParent().requestDisallowInterceptTouchEvent(true);
                            downX = x;
                            downY = y;
                            return true;
                        }
                        break;
                    }

                    case TOUCH_MODE_DRAGGING: {
                        x = ev.getX();
                        final int thumbScrollRange = getThumbScrollRange();
                        final float thumbScrollOffset = x - downX;
                        // The thumb moves by the finger's delta and is clamped to [0, range].
                        // downX only advances when the position changes, so after hitting an end
                        // the finger must come back past that point before the thumb moves again.
                        float thumbPosition = Math.max(0, Math.min(this.thumbPosition + thumbScrollOffset, thumbScrollRange));
                        if (thumbPosition != this.thumbPosition) {
                            this.thumbPosition = thumbPosition;
                            downX = x;
                            invalidate();
                        }
                        return true;
                    }
                }
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (touchMode == TOUCH_MODE_DRAGGING) {
                    touchMode = TOUCH_MODE_IDLE;
                    // A drag only changes state when it ends with UP on an enabled view; after
                    // CANCEL, or when disabled, the thumb snaps back.
                    final boolean commitChange = ev.getAction() == MotionEvent.ACTION_UP
                            && isEnabled();

                    // Cancels super's press so the release is not also handled as a click that
                    // would toggle the button a second time.
                    cancelSuperTouch(ev);

                    if (commitChange) {
                        boolean newState;
                        // Velocity is in pixels per second. A fast enough fling decides by
                        // direction, with rightward meaning checked. Otherwise the thumb's half
                        // decides: with range 48, a position of 30 is at least 24 and gives
                        // checked.
                        velocityTracker.computeCurrentVelocity(1000);
                        float xvel = velocityTracker.getXVelocity();
                        if (Math.abs(xvel) > minFlingVelocity) {
                            newState = xvel > 0;
                        } else {
                            newState = getTargetCheckedState();
                        }
                        setChecked(newState);
                    } else {
                        setChecked(isChecked());
                    }
                    return true;
                }
                // Non-drag gestures reset the mode and the tracker so the next gesture starts
                // fresh, then fall through to super.
                touchMode = TOUCH_MODE_IDLE;
                velocityTracker.clear();
                break;
            }
        }

        return super.onTouchEvent(ev);
    }

    private void cancelSuperTouch(MotionEvent ev) {
        // Sends super a copy of the event turned into CANCEL and recycles the copy afterwards.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    private boolean getTargetCheckedState() {
        // True when the thumb is in the right half of its range.
        return thumbPosition >= getThumbScrollRange() / 2;
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // The thumb snaps to the right end when checked and to 0 when not.
        thumbPosition = (isChecked() ? getThumbScrollRange() : 0f);
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Recomputed here because the scroll range depends on sizes from onMeasure.
        thumbPosition = isChecked() ? getThumbScrollRange() : 0f;

        // The track sits at the right padding edge. The switch* fields hold the whole track's
        // bounds.
        final int switchRight = getWidth() - getPaddingRight();
        final int switchLeft = switchRight - switchWidth;

        int switchTop;
        int switchBottom;
        // Any gravity other than center or bottom uses the top. Example: height 60, no padding and
        // a centered track 30 tall give top 30 - 15 = 15 and bottom 45.
        switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {
            default:
            case Gravity.TOP:
                switchTop = getPaddingTop();
                switchBottom = switchTop + switchHeight;
                break;

            case Gravity.CENTER_VERTICAL:
                switchTop = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2
                        - switchHeight / 2;
                switchBottom = switchTop + switchHeight;
                break;

            case Gravity.BOTTOM:
                switchBottom = getHeight() - getPaddingBottom();
                switchTop = switchBottom - switchHeight;
                break;
        }

        this.switchLeft = switchLeft;
        this.switchTop = switchTop;
        this.switchBottom = switchBottom;
        this.switchRight = switchRight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        trackDrawable.setBounds(switchLeft, switchTop, switchRight, switchBottom);
        trackDrawable.draw(canvas);

        canvas.save();
        trackDrawable.getPadding(thumbPadding);

        int switchInnerLeft = switchLeft + thumbPadding.left;
        int switchInnerTop = switchTop + thumbPadding.top;
        int switchInnerRight = switchRight - thumbPadding.right;
        int switchInnerBottom = switchBottom - thumbPadding.bottom;
        // Clips horizontally to the track's inner area inside its padding but keeps the full
        // height, so the thumb never paints past the track's sides.
        canvas.clipRect(switchInnerLeft, switchTop, switchInnerRight, switchBottom);
        // From here on, thumbPadding holds the thumb's padding, not the track's.
        thumbDrawable.getPadding(thumbPadding);

        final int thumbPos = (int) (thumbPosition + 0.5f);
        // The thumb's left padding is subtracted so its content starts at the track's inner left
        // when thumbPosition is 0.
        int thumbLeft = switchInnerLeft - thumbPadding.left + thumbPos;
        int thumbRight = switchInnerLeft + thumbPos + thumbWidth + thumbPadding.right;
        thumbDrawable.setBounds(thumbLeft, switchTop, thumbRight, switchBottom);
        thumbDrawable.draw(canvas);

        if (textColors != null) {
            textPaint.setColor(textColors.getColorForState(
                    getDrawableState(), textColors.getDefaultColor()));
        }
        textPaint.drawableState = getDrawableState();
        // The text follows the thumb's half rather than isChecked(), so it flips midway through a
        // drag.
        Layout switchText = getTargetCheckedState() ? onLayout : offLayout;
        // Centers the text horizontally on the thumb and vertically on the track's inner area.
        int cX = ((thumbLeft + thumbRight) / 2) - switchText.getWidth() / 2;
        int cY = ((switchInnerTop + switchInnerBottom) / 2) - switchText.getHeight() / 2;
        canvas.translate(cX, cY);
        switchText.draw(canvas);
        // Undoes both the clip and the translation.
        canvas.restore();
    }

    @Override
    public int getCompoundPaddingRight() {
        // Reserves the track's width on the right so the label text is laid out to its left,
        // adding textPaddingRight only when there is label text.
        int padding = super.getCompoundPaddingRight() + switchWidth;
        if (!TextUtils.isEmpty(getText())) {
            padding += textPaddingRight;
        }
        return padding;
    }

    private int getThumbScrollRange() {
        // Without a track drawable the thumb cannot move.
        if (trackDrawable == null) {
            return 0;
        }
        trackDrawable.getPadding(thumbPadding);
        return switchWidth - thumbWidth - thumbPadding.left - thumbPadding.right;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so state_checked can be merged in when checked, letting
        // selectors in the thumb and track react to it.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE);
        }
        return drawableState;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        int[] myDrawableState = getDrawableState();

        // Set the state of the Drawable
        // Drawable may be null when checked state is set from XML, from super
        // constructor

        if (thumbDrawable != null)
            thumbDrawable.setState(myDrawableState);
        if (trackDrawable != null)
            trackDrawable.setState(myDrawableState);
        invalidate();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Claiming both drawables lets their invalidations redraw this view.
        return super.verifyDrawable(who) || (who == thumbDrawable)
                || (who == trackDrawable);
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        // Skips any pending state transition in both drawables.
        super.jumpDrawablesToCurrentState();
        thumbDrawable.jumpToCurrentState();
        trackDrawable.jumpToCurrentState();
    }

}
