package com.sydevan.me.ui.home.menu.menudetail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.kfc.egypt.R
import com.sydevan.me.data.model.BundleWithDependableStepsModel
import com.sydevan.me.data.model.COnfigItemSelected
import com.sydevan.me.data.model.TagInfo
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.home.menu.menudetail.viewholders.CustomizationViewHolder
import com.sydevan.me.ui.home.menu.menudetail.viewholders.CustomizationViewHolder_ViewBinding
import com.torlevex.api.db.entity.cart.Cart
import com.torlevex.api.db.entity.menu.Customization
import com.torlevex.api.db.entity.menu.ProductDbDto
import com.torlevex.api.model.config.MultiStepper
import com.torlevex.api.model.menu.BundleProductOptions
import com.torlevex.api.model.menu.ConfigurableProductOption
import com.torlevex.api.model.menu.CustomizationDetailRawInterface
import com.torlevex.api.model.menu.Item

/**
 * The product screen's customization rows: one per configurable option group, then one per bundle
 * step. It keeps the working copy of the customization that the rows edit, tells the screen the
 * prices after every change and checks the multi-step bundle before it goes to the cart.
 */
class CustomizationAdapter(
    private val multiStepper: MultiStepper?,
    private val listener: Listener,
) : RecyclerView.Adapter<CustomizationViewHolder>(), CustomizationViewHolder.OptionChangeCallback,
    CustomizationHandler {

    interface Listener {
        fun updatePrices(totalPrice: Float, discountedPrice: Float, quantitySelect: Float)
    }

    var product: ProductDbDto? = null

    /** The edited groups, row by row: configurable option groups first, then bundle steps. */
    val details = ArrayList<CustomizationDetailRawInterface>()

    /** The product's own groups, row by row. */
    val parents = ArrayList<CustomizationDetailRawInterface>()

    /** The item the configurable options pick; null for products without items. */
    var configItemSelected: COnfigItemSelected? = null

    /** The product's items by their "sel1-sel2-sel3" values. */
    val itemsBySelection = HashMap<String, Item>()

    override fun getItemCount(): Int = details.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomizationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_customization, parent, false)
        val holder = CustomizationViewHolder(view)
        CustomizationViewHolder_ViewBinding(holder, view)
        return holder
    }

    override fun onBindViewHolder(holder: CustomizationViewHolder, position: Int) {
        holder.listener = this
        holder.lifecycleOwner = (listener as Fragment).viewLifecycleOwner
        holder.stepper = multiStepper
        holder.isRtl = PrefManager.getLanguage().equals("Ar", ignoreCase = true)
        val detail = details[position]
        val parent = parents[position]
        val name = product?.name
        if (parent is ConfigurableProductOption) {
            holder.bindConfigurableOptions(detail, parent, detail, configItemSelected, itemsBySelection, itemCount, name, product)
        } else if (parent is BundleProductOptions) {
            holder.bindBundleOptions(detail, parent, detail, configItemSelected, name, product)
            val warning = holder.itemView.findViewById<FrameLayout>(R.id.fl_warning)
            refusedSteps[position]?.let { quantity -> if (warning != null) holder.showQtyWarning(quantity, warning, parent) }
        }
    }

    /** The quantity of each stepper step the last check refused, by row, until the step changes: its row shows the warning. */
    private val refusedSteps = HashMap<Int, Int>()

    /**
     * Builds the rows for the product: from the given edited groups when there are any, else from
     * the saved customization, else from the product's defaults. Returns the edited groups.
     */
    fun setProductData(
        product: ProductDbDto,
        savedCustomization: Customization?,
        carts: List<Cart>?,
        cartId: Int,
        resetRequested: Boolean,
        customizationDetails: List<CustomizationDetailRawInterface>?,
        tagInfo: TagInfo?,
    ): List<CustomizationDetailRawInterface>? {
        this.product = product
        parents.clear()
        details.clear()
        refusedSteps.clear()
        itemsBySelection.clear()
        product.itemsList?.forEach { itemsBySelection["${it.sel1Value}-${it.sel2Value}-${it.sel3Value}"] = it }
        val saved = if (resetRequested) null else savedCustomization?.customizationUiDtoV1
        val configurable = when (product.typeId) {
            "configurable", "bundle_group" -> product.configurableProductOptions.orEmpty()
            else -> emptyList()
        }
        val bundles = when (product.typeId) {
            "bundle", "bundle_group" -> product.bundleProductOptions.orEmpty()
            else -> emptyList()
        }
        parents.addAll(configurable)
        parents.addAll(bundles)
        for (index in parents.indices) {
            val parent = parents[index]
            val given = customizationDetails?.getOrNull(index)
            val fromSaved: CustomizationDetailRawInterface? = if (parent is ConfigurableProductOption) {
                saved?.configurableProductOptions?.getOrNull(index)
            } else {
                saved?.bundleProductOptions?.firstOrNull { it.position == (parent as BundleProductOptions).position }
            }
            details.add(copy(given ?: fromSaved ?: parent))
        }
        configItemSelected = if (itemsBySelection.isEmpty()) null else selectItem(saved?.selectedItem ?: 0, product)
        val listHost = listener as? CustomizeItemsFragmentMenu
        for (index in parents.indices) {
            val parent = parents[index]
            listHost?.addTab(index, if (parent is ConfigurableProductOption) parent.title else (parent as BundleProductOptions).title)
        }
        notifyDataSetChanged()
        updatePrices()
        return details
    }

    /** Back to the product's defaults, as when the product was opened without a saved customization. */
    fun reset(product: ProductDbDto?, mode: Boolean) {
        if (product == null) return
        setProductData(product, null, null, 0, true, null, null)
    }

    /**
     * True when a bundle step with a quantity stepper does not hold exactly its quantity yet; the
     * rows of such steps are bound again, which shows their warning (the config's text, else the
     * string resource's).
     */
    fun validateMultiStepprBundle(customizationDetails: List<CustomizationDetailRawInterface>?): Boolean {
        val groups = customizationDetails ?: details
        var invalid = false
        refusedSteps.clear()
        for (index in groups.indices) {
            val group = groups[index] as? BundleProductOptions ?: continue
            if (!"stepper".equals(group.type, ignoreCase = true) || group.isAddon == 1) continue
            val quantity = group.productLinksList.orEmpty().sumOf { it.selectionQty }
            if (quantity != group.maximumQty) {
                invalid = true
                refusedSteps[index] = quantity
                notifyItemChanged(index)
            }
        }
        return invalid
    }

    override fun onConfigurableOptionChanged(position: Int, selectedItem: COnfigItemSelected?, option: ConfigurableProductOption?) {
        if (position < 0 || position >= details.size || option == null) return
        details[position] = option
        if (selectedItem != null) configItemSelected = selectedItem
        changed()
    }

    override fun onBundleOptionChanged(position: Int, options: BundleProductOptions?) {
        if (position < 0 || position >= details.size || options == null) return
        details[position] = options
        if (refusedSteps[position] != options.productLinksList.orEmpty().sumOf { it.selectionQty }) refusedSteps.remove(position)
        changed()
    }

    /** A new link of a bundle step: the steps the previous link opened start over from the product's defaults. */
    override fun onBundleStepsChanged(position: Int, steps: BundleWithDependableStepsModel?) {
        if (position < 0 || position >= details.size || steps == null) return
        steps.bundleProductOptions?.let { details[position] = copy(it) }
        val newSteps = steps.newSteps.orEmpty()
        for (step in steps.previousSteps.orEmpty()) {
            if (step in newSteps) continue
            val index = parents.indexOfFirst { it is BundleProductOptions && it.position == step }
            if (index >= 0) {
                details[index] = copy(parents[index])
                notifyItemChanged(index)
            }
        }
        changed()
    }

    private fun changed() {
        (listener as? CustomizeItemsFragmentMenu)?.customizationDetails = details
        updatePrices()
    }

    /** The item the saved id names, else the one the options' picks name, else the first. */
    private fun selectItem(savedItem: Int, product: ProductDbDto): COnfigItemSelected {
        val items = product.itemsList.orEmpty()
        var item = items.firstOrNull { savedItem != 0 && (it.id == savedItem || it.sku == savedItem.toString()) }
        if (item == null) {
            val picks = IntArray(4)
            for (detail in details) {
                val group = detail as? ConfigurableProductOption ?: continue
                val picked = group.options?.firstOrNull { it.isSelected == 1 } ?: continue
                if (group.selIndex in 1..3) picks[group.selIndex] = picked.id
            }
            item = itemsBySelection["${picks[1]}-${picks[2]}-${picks[3]}"] ?: items.firstOrNull()
        }
        val selected = COnfigItemSelected()
        if (item != null) {
            selected.selectedItem = item.id
            selected.sel1Value = item.sel1Value
            selected.sel2Value = item.sel2Value
            selected.sel3Value = item.sel3Value
        }
        return selected
    }

    /** The prices of the product with its picks: the item's (or product's) price plus the picked links and sub-options. */
    private fun updatePrices() {
        val product = this.product ?: return
        val item = configItemSelected?.let { selected -> product.itemsList?.firstOrNull { it.id == selected.selectedItem } }
        val base = when {
            item != null && item.finalPrice > 0 -> item.finalPrice
            product.finalPrice > 0 -> product.finalPrice
            else -> product.originalPrice
        }
        var extras = 0f
        for (detail in details) {
            val group = detail as? BundleProductOptions ?: continue
            for (link in group.productLinksList.orEmpty()) {
                if ("stepper".equals(group.type, ignoreCase = true)) {
                    extras += link.selectionQty * link.price
                } else if (link.selected == 1) {
                    extras += link.price
                    link.subOptionList?.forEach { if (it != null && it.selected == 1) extras += it.price }
                }
            }
        }
        val discounted = if (product.specialPrice > 0 && product.specialPrice < product.originalPrice) product.specialPrice + extras else 0f
        listener.updatePrices(base + extras, discounted, 0f)
    }

    /** A deep copy, so the edits never reach the product's own groups. */
    private fun copy(detail: CustomizationDetailRawInterface): CustomizationDetailRawInterface {
        val gson = Gson()
        return gson.fromJson(gson.toJson(detail), detail.javaClass)
    }
}
