/*
 * Builds and maintains the horizontal strip at the start of a TextInputLayout, which holds a start
 * icon button and a prefix text view. The constructor reads icon drawable, tint, size, scale type
 * and prefix text and style from styled attributes, then adds both children. Whenever the icon's
 * visibility changes or the strip is measured, the prefix padding is recomputed from the input
 * layout's text field. updateVisibility shows the strip only while the icon or prefix is visible,
 * and computeStartWidth reports how much horizontal space it takes.
 */
package app.core.common.shared.support.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.kfc.egypt.R;

/**
 * Layout holding the start icon and prefix text views for a TextInputLayout.
 */
public final class TextInputPrefixLayout extends LinearLayout {
    public final TextInputLayout inputLayout;
    public final AppCompatTextView prefixTextView;
    /**
     * Holds null rather than empty text, so updateVisibility can treat a missing prefix as hidden.
     */
    public CharSequence prefixText;
    public final CheckableImageButton startIconView;
    public ColorStateList startIconTintList;
    public android.graphics.PorterDuff.Mode startIconTintMode;
    public int startIconMinSize;
    public android.widget.ImageView.ScaleType startIconScaleType;
    /**
     * When true, keeps the prefix gone even if prefixText is set.
     */
    public boolean prefixHidden;
    public android.view.View.OnLongClickListener startIconLongClickListener;

    public TextInputPrefixLayout(TextInputLayout textinputlayout, StyledAttributes typedarray)
    {
        super(textinputlayout.getContext());
        inputLayout = textinputlayout;
        // Starts GONE, horizontal, wrap-content wide, full height and aligned to the start;
        // updateVisibility later decides whether it shows.
        setVisibility(8);
        setOrientation(0);
        setLayoutParams(new android.widget.FrameLayout.LayoutParams(-2, -1, 8388611));
        startIconView = (CheckableImageButton)LayoutInflater.from(getContext()).inflate(R.layout.design_text_input_start_icon, this, false);
        prefixTextView = new AppCompatTextView(getContext());
        // With a large font scale the icon's end margin is removed.
        if(MaterialResourceUtils.isLargeFontScale(getContext()))
            ((ViewGroup.MarginLayoutParams)this.startIconView.getLayoutParams()).setMarginEnd(0);
        // Clears any click and long-click listener on the icon and refreshes its clickable state,
        // so a fresh strip has a non-interactive icon.
        android.view.View.OnLongClickListener onlongclicklistener = startIconLongClickListener;
        startIconView.setOnClickListener(null);
        IconTintUtils.updateIconClickable(startIconView, onlongclicklistener);
        startIconLongClickListener = null;
        startIconView.setOnLongClickListener(null);
        IconTintUtils.updateIconClickable(startIconView, null);
        // Tint list and tint mode are read before the drawable is set, because
        // setStartIconDrawable applies them at once.
        if(typedarray.typedArray.hasValue(69))
            startIconTintList = MaterialResourceUtils.getColorStateList(getContext(), typedarray, 69);
        if(typedarray.typedArray.hasValue(70))
            startIconTintMode = ViewHelper.parseTintMode(typedarray.typedArray.getInt(70, -1), null);
        // Content description and checkable flag apply only when attribute 66 supplies an icon;
        // checkable defaults to true.
        if(typedarray.typedArray.hasValue(66))
        {
            setStartIconDrawable(typedarray.getDrawable(66));
            if(typedarray.typedArray.hasValue(65))
            {
                CharSequence charsequence = typedarray.typedArray.getText(65);
                if(startIconView.getContentDescription() != charsequence)
                    startIconView.setContentDescription(charsequence);
            }
            startIconView.setCheckable(typedarray.typedArray.getBoolean(64, true));
        }
        // Icon size defaults to the material minimum touch-target dimension; a negative size
        // throws, otherwise, for example, 48 sets both minimum width and height to 48.
        int i = typedarray.typedArray.getDimensionPixelSize(67, getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size));
        if(i < 0)
        {
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        } else
        {
            if(i != startIconMinSize)
            {
                startIconMinSize = i;
                startIconView.setMinimumWidth(i);
                startIconView.setMinimumHeight(i);
            }
            // Scale type changes only when attribute 68 is present.
            if(typedarray.typedArray.hasValue(68))
            {
                android.widget.ImageView.ScaleType scaletype = IconTintUtils.convertScaleType(typedarray.typedArray.getInt(68, -1));
                startIconScaleType = scaletype;
                startIconView.setScaleType(scaletype);
            }
            prefixTextView.setVisibility(8);
            prefixTextView.setId(R.id.textinput_prefix_text);
            prefixTextView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-2, -2));
            // A polite live region lets accessibility services announce prefix changes.
            prefixTextView.setAccessibilityLiveRegion(1);
            prefixTextView.setTextAppearance(typedarray.typedArray.getResourceId(60, 0));
            if(typedarray.typedArray.hasValue(61))
                prefixTextView.setTextColor(typedarray.getColorStateList(61));
            // An empty prefix is stored as null, while the view still gets the raw text.
            CharSequence charsequence = typedarray.typedArray.getText(59);
            prefixText = !TextUtils.isEmpty(charsequence) ? charsequence : null;
            prefixTextView.setText(charsequence);
            // Visibility is settled before the children are added, from the icon and prefix state
            // read above.
            updateVisibility();
            addView(startIconView);
            addView(prefixTextView);
            return;
        }
    }

    /**
     * Adds the icon's measured width and end margin when it is visible, plus the strip's and
     * prefix's start padding; for example, a 48-pixel icon with 16 margin, 4 strip padding and 0
     * prefix padding gives 68.
     */
    public final int computeStartWidth()
    {
        int i;
        if(startIconView.getVisibility() == 0)
        {
            View view = startIconView;
            i = ((ViewGroup.MarginLayoutParams)view.getLayoutParams()).getMarginEnd() + view.getMeasuredWidth();
        } else
        {
            i = 0;
        }
        return i + (getPaddingStart() + prefixTextView.getPaddingStart());
    }

    @Override
    public final void onMeasure(int i, int j)
    {
        // Padding is refreshed after each measure so it follows the text field's current compound
        // paddings.
        super.onMeasure(i, j);
        updatePrefixPadding();
    }

    /**
     * A non-null drawable is tinted and shown, then its drawable state refreshed; null hides the
     * icon and strips its listeners and content description.
     */
    public final void setStartIconDrawable(Drawable drawable)
    {
        CheckableImageButton checkableimagebutton = (CheckableImageButton)startIconView;
        checkableimagebutton.setImageDrawable(drawable);
        if(drawable != null)
        {
            ColorStateList colorstatelist = startIconTintList;
            android.graphics.PorterDuff.Mode mode = startIconTintMode;
            TextInputLayout textinputlayout = inputLayout;
            IconTintUtils.applyIconTint(textinputlayout, checkableimagebutton, colorstatelist, mode);
            setStartIconVisible(true);
            IconTintUtils.refreshIconDrawableState(textinputlayout, checkableimagebutton, startIconTintList);
            return;
        } else
        {
            setStartIconVisible(false);
            android.view.View.OnLongClickListener onlongclicklistener = startIconLongClickListener;
            checkableimagebutton.setOnClickListener(null);
            IconTintUtils.updateIconClickable(checkableimagebutton, onlongclicklistener);
            startIconLongClickListener = null;
            checkableimagebutton.setOnLongClickListener(null);
            IconTintUtils.updateIconClickable(checkableimagebutton, null);
            if(checkableimagebutton.getContentDescription() != null)
                checkableimagebutton.setContentDescription(null);
            return;
        }
    }

    public final void setStartIconVisible(boolean flag)
    {
        android.view.View view = startIconView;
        boolean flag1;
        if(view.getVisibility() == 0)
            flag1 = true;
        else
            flag1 = false;
        // Acts only on a real change, then recomputes padding and strip visibility, which depend
        // on the icon.
        if(flag1 != flag)
        {
            byte byte0;
            if(flag)
                byte0 = 0;
            else
                byte0 = 8;
            view.setVisibility(byte0);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    public final void updatePrefixPadding()
    {
        EditText edittext = inputLayout.d;
        // Nothing changes while the input layout's field is still null.
        if(edittext == null)
            return;
        int k;
        // The prefix gets no start padding beside a visible icon; otherwise it takes the field's
        // start padding so the text lines up with the input.
        if(startIconView.getVisibility() == 0)
            k = 0;
        else
            k = edittext.getPaddingStart();
        // Top and bottom padding copy the field's compound paddings so the prefix sits on the same
        // line as typed text; end padding is a fixed gap before the text.
        prefixTextView.setPaddingRelative(k, edittext.getCompoundPaddingTop(), getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding), edittext.getCompoundPaddingBottom());
    }

    /**
     * The prefix shows only when text is set and not hidden; the strip shows when either child is
     * visible, so with no icon and no prefix the whole strip becomes GONE.
     */
    public final void updateVisibility()
    {
        byte byte0;
        byte byte1;
        boolean flag1;
        if(startIconView.getVisibility() == 0)
            flag1 = true;
        else
            flag1 = false;
        if(prefixText != null && !prefixHidden)
            byte1 = 0;
        else
            byte1 = 8;
        if(flag1 || byte1 == 0)
            byte0 = 0;
        else
            byte0 = 8;
        setVisibility(byte0);
        prefixTextView.setVisibility(byte1);
        inputLayout.q();
    }
}
