/*
 * A MaterialCardView that gives every loyalty card one fixed look taken from resources (elevation,
 * corner radius, compat padding, a 1dp stroke, and stroke, background and shadow colors), then
 * lets XML attributes override the radius, shadow color and stroke width. The init block runs the
 * defaults first, so any value set in XML wins. Shadow color always goes through setShadowColor,
 * which tints both outline shadows at once.
 */
package com.pelrolia.sdk.presentation.common.customviews

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView
import com.pelrolia.sdk.R

class LoyaltyCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    init {
        applyDefaultStyling(context)
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // A view built in code, with no attrs, keeps only the defaults.
        attrs ?: return
        // Default style attr and res are both 0, so only attributes written on the view or its
        // style are read.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoyaltyCardView, 0, 0)
        try {
            // Custom corner radius
            if (typedArray.hasValue(R.styleable.LoyaltyCardView_cornerRadius)) {
                // The hasValue check means the 0f fallback is never used, and the XML dimension
                // arrives as pixels.
                val cornerRadius = typedArray.getDimension(R.styleable.LoyaltyCardView_cornerRadius, 0f)
                radius = cornerRadius
            }
            // Custom shadow color
            if (typedArray.hasValue(R.styleable.LoyaltyCardView_shadowColor)) {
                val shadowColor = typedArray.getColor(R.styleable.LoyaltyCardView_shadowColor, 0)
                setShadowColor(shadowColor)
            }

            // Custom stroke width
            if (typedArray.hasValue(R.styleable.LoyaltyCardView_cardStrokeWidth)) {
                val strokeWidth = typedArray.getDimension(R.styleable.LoyaltyCardView_cardStrokeWidth, 1f)
                // The pixel value is cut to an int, so 1.5px becomes 1.
                this.strokeWidth = strokeWidth.toInt()
            }
        } finally {
            // Recycling in finally frees the array even if a getter throws.
            typedArray.recycle()
        }
    }

    private fun applyDefaultStyling(context: Context) {
        // Apply standard styling
        cardElevation = context.resources.getDimension(R.dimen.card_default_elevation)

        // Corner radius
        radius = context.resources.getDimension(R.dimen.card_default_corner_radius)

        // Enable compatibility padding
        useCompatPadding = true

        // Border
        strokeWidth = context.resources.getDimensionPixelSize(R.dimen.dp_1)
        setStrokeColor(context.getColor(R.color.c_E8E9E9_33FFFFFF))

        // Background color
        setCardBackgroundColor(context.getColor(R.color.c_FFFFFF_2F3A4A))

        // Shadow color
            setShadowColor(context.getColor(R.color.card_shadow_color))
    }
    /**
     * Returns true in every case.
     */
    fun isShadowColorSupported() = true




    /**
     * Sets the shadow color for the card view.
     *
     * @param color The color to use for the shadow
     */
    fun setShadowColor(color: Int) {
        // The spot and ambient shadows get the same color, so the card casts a single-colored
        // shadow.
        setOutlineSpotShadowColor(color)
        setOutlineAmbientShadowColor(color)
    }
}
