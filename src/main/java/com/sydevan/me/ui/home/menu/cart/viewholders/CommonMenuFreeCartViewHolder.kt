/*
 * Shows one free cart item in a RecyclerView row. The constructor binds the view fields with
 * ButterKnife and attaches the click listeners, each built from this holder and the given
 * listener. bind then fills the row from the first product of the FreeItems and sets the
 * visibility of the description, ribbon, edit/delete group and divider. bind has two paths: a
 * partial-update path driven by a payload, and a full path that follows the item's isShowDetails
 * flag. bindProduct must run before updateDetailsVisibility, because updateDetailsVisibility reads
 * the description text that bindProduct has just written.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders

import androidx.core.content.ContextCompat

import android.view.View
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.sydevan.me.App
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.GlideWrapper
import com.kfc.egypt.R
import com.torlevex.api.db.entity.menu.ProductDbDto
import com.torlevex.api.model.cartModel.FreeItems
import app.core.common.shared.support.util.ContextResources
import app.core.common.shared.support.util.DeleteClickListener
import app.core.common.shared.support.util.DetailsClickListener
import app.core.common.shared.support.util.EditClickListener
import app.core.common.shared.support.util.InstanceHolder
import app.core.common.shared.support.util.ItemClickListener
import app.core.common.shared.support.util.LabelClickListener
import app.core.common.shared.support.util.PriceFormatter
import app.core.common.shared.support.util.StringUtils2
import app.core.common.shared.support.util.TextAppearanceHelper
import app.core.common.shared.support.util.ContextResources as ThemedContext

open class CommonMenuFreeCartViewHolder(
    itemView: View,
    listener: CartMenuItemViewHolder.CartMenuItemListener?
) : RecyclerView.ViewHolder(itemView) {
    @BindView(R.id.tv_title)
    lateinit var tvTitle: AppCompatTextView

    @BindView(R.id.iv_product_image)
    lateinit var ivProductImage: AppCompatImageView

    @BindView(R.id.tv_orignal_price)
    lateinit var tvOrignalPrice: AppCompatTextView

    @BindView(R.id.tv_strike_price)
    lateinit var tvStrikePrice: AppCompatTextView

    @BindView(R.id.tv_description)
    lateinit var tvDescription: AppCompatTextView

    @BindView(R.id.iv_edit)
    lateinit var ivEdit: AppCompatImageView

    @BindView(R.id.iv_delete)
    lateinit var ivDelete: AppCompatImageView

    @BindView(R.id.iv_loyalty_ribbon)
    lateinit var ivLoyaltyRibbon: AppCompatImageView

    @BindView(R.id.ll_delete_edit)
    lateinit var llDeleteEdit: ConstraintLayout

    @BindView(R.id.space_free_text)
    lateinit var spaceFreeText: Space

    @BindView(R.id.tv_details_label)
    lateinit var tvDetailsLabel: AppCompatTextView

    @BindView(R.id.iv_details)
    lateinit var ivDetails: AppCompatImageView

    @BindView(R.id.v_line)
    lateinit var vLine: View

    init {
        // This must run before any field is touched, since every lateinit view field is assigned
        // here.
        ButterKnife.bind(this, itemView)
        // The description starts hidden, and bind decides later whether to show it.
        tvDescription!!.visibility = View.GONE
        // DEFAULT_VALUE is passed as an extra argument to the click listeners that take one.
        itemView.setOnClickListener(ItemClickListener(DEFAULT_VALUE, this, listener))
        ivEdit!!.setOnClickListener(EditClickListener(DEFAULT_VALUE, this, listener))
        ivDelete!!.setOnClickListener(DeleteClickListener(DEFAULT_VALUE, this, listener))
        tvDetailsLabel.setOnClickListener(LabelClickListener(this, listener, DEFAULT_VALUE))
        ivDetails.setOnClickListener(DetailsClickListener(this, listener))
    }

    fun bind(
        showEditDelete: Boolean,
        freeItemDbDto: FreeItems,
        type: Int,
        presentations: List<Any?>?,
        showLine: Boolean
    ) {
        val lang = PrefManager.getLanguage()
        if (InstanceHolder.instance == null) {
            InstanceHolder.instance = InstanceHolder()
        }
        // Only the exact value "En" counts as English, so any other stored language sets eng to
        // false.
        val isEng: Boolean = lang == "En"
        freeItemDbDto.eng = isEng
        // The FreeItems list must hold at least one product, or get(0) throws.
        val itemDbDto: ProductDbDto = freeItemDbDto.getFreeItemDbDtoList().get(0)
        // A payload counts as a partial update only when its first element is a non-null List. If
        // that list holds neither marker, the description keeps its current visibility.
        if (presentations != null && presentations.size > 0 && presentations[0] is List<*> && presentations[0] != null) {
            // Partial update payload: 8 shows the description, 9 hides it
            val data = presentations[0] as List<Any?>
            if (data.contains(8)) {
                tvDescription!!.visibility = View.VISIBLE
            } else if (data.contains(9)) {
                tvDescription!!.visibility = View.GONE
            }
            // The product is re-bound on the partial path too, so price, image and title are
            // refreshed along with the description.
            bindProduct(itemDbDto)
            updateDetailsVisibility()
            ivLoyaltyRibbon!!.visibility = if (type == 1) View.VISIBLE else View.GONE
        } else {
            bindProduct(itemDbDto)
            updateDetailsVisibility()
            // On a full bind, isShowDetails true sets the arrow to 0° and shows the description,
            // while false hides the description and sets the arrow to 180°.
            if (freeItemDbDto.isShowDetails) {
                ivDetails!!.rotation = 0f
                tvDescription!!.visibility = View.VISIBLE
            } else {
                tvDescription!!.visibility = View.GONE
                ivDetails!!.rotation = 180f
            }
            ivLoyaltyRibbon!!.visibility = if (type == 1) View.VISIBLE else View.GONE
        }
        if (showEditDelete) {
            llDeleteEdit!!.visibility = View.VISIBLE
        } else {
            llDeleteEdit!!.visibility = View.GONE
        }
        val language: String = PrefManager.getLanguage()
        // The match is exact and case-sensitive, so any value other than "Ar" gets the default
        // ribbon.
        if (language == "Ar") {
            ivLoyaltyRibbon!!.setImageResource(R.drawable.ic_loyalty_ribbon_ar)
        } else {
            ivLoyaltyRibbon!!.setImageResource(R.drawable.ic_loyalty_ribbon)
        }
        vLine.visibility = if (!showLine) View.GONE else View.VISIBLE
    }

    fun bindProduct(product: ProductDbDto) {
        // Because && binds tighter than ||, a "simple" product always takes its description, even
        // an empty one. A "configurable" product takes its description only if it is non-empty.
        // Every other type gets "". The check at the end of this method can still set a non-empty
        // description for any type.
        if (product.typeId.equals("simple", ignoreCase = true) || product.typeId.equals("configurable", ignoreCase = true) && !StringUtils2.isEmpty(product.description)) {
            tvDescription!!.text = product.description
        } else {
            tvDescription!!.text = ""
        }
        tvTitle!!.text = product.name
        // Example: original 0 and special 0 show the free string with no strike price. Original 50
        // and special 0 show 50 struck through, with 0 formatted as the price.
        if (product.originalPrice.toDouble() == 0.0 && product.specialPrice.toDouble() == 0.0) {
            tvStrikePrice!!.visibility = View.GONE
            spaceFreeText!!.visibility = View.GONE
            TextAppearanceHelper.setTextWithResource(
                ThemedContext.FACTORY,
                App.appContext,
                R.string.free,
                tvOrignalPrice
            )
        } else {
            tvStrikePrice!!.visibility = View.VISIBLE
            spaceFreeText!!.visibility = View.VISIBLE
            tvStrikePrice!!.text = StringUtils2.formatPrice(product.originalPrice.toDouble())
            PriceFormatter.setPrice(product.specialPrice.toDouble(), tvOrignalPrice)
        }
        // The same image URL serves as both the main and the fallback URL, and the placeholder
        // drawable is shown while loading and on error.
        GlideWrapper.GlideRequestBuilder().apply {
            this.fallbackUrl = product.image
            this.imageUrl = product.image
            this.placeholderDrawable =
                ContextCompat.getDrawable(
                    ThemedContext.FACTORY.create(App.appContext).context,
                    R.drawable.placeholder_bg
                )
            this.errorDrawable =
                ContextCompat.getDrawable(
                    ThemedContext.FACTORY.create(App.appContext).context,
                    R.drawable.placeholder_bg
                )
            this.isCenterCrop = true
            this.scaleType = 1
        }.into(ivProductImage)
        if (!StringUtils2.isEmpty(product.description)) {
            tvDescription?.text = StringBuilder().append(product.description).toString()
        }
    }

    /**
     * The label and arrow become INVISIBLE rather than GONE when the description is empty, so the
     * row keeps its layout space.
     */
    fun updateDetailsVisibility() {
        if (tvDescription == null) {
            return
        }
        if (StringUtils2.isEmpty(tvDescription.text)) {
            tvDetailsLabel!!.visibility = View.INVISIBLE
            ivDetails!!.visibility = View.INVISIBLE
        } else {
            tvDetailsLabel!!.visibility = View.VISIBLE
            ivDetails!!.visibility = View.VISIBLE
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
