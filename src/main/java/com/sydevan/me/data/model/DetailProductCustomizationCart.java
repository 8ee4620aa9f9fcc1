package com.sydevan.me.data.model;

import com.torlevex.api.db.entity.cart.Cart;
import com.torlevex.api.db.entity.menu.Customization;
import com.torlevex.api.db.entity.menu.ProductDbDto;
import com.torlevex.api.model.menu.CustomizationDetailRawInterface;

import java.util.List;

/**
 * What the customization screen opens with: the product, its customization, the cart lines that
 * hold it, and whether it is reopened from the cart (with that cart line's id) or reset.
 */
public class DetailProductCustomizationCart {
    private ProductDbDto productDbDto;
    private Customization customization;
    private List<Cart> cart;
    private int cartId;
    private boolean reset;
    private boolean fromCartScreen;
    private List<CustomizationDetailRawInterface> customizationDetailRawInterfaces;

    public ProductDbDto getProductDbDto() { return productDbDto; }
    public void setProductDbDto(ProductDbDto productDbDto) { this.productDbDto = productDbDto; }
    public Customization getCustomization() { return customization; }
    public void setCustomization(Customization customization) { this.customization = customization; }
    public List<Cart> getCart() { return cart; }
    public void setCart(List<Cart> cart) { this.cart = cart; }
    public int getCartId() { return cartId; }
    public boolean isReset() { return reset; }
    public boolean isFromCartScreen() { return fromCartScreen; }
    public List<CustomizationDetailRawInterface> getCustomizationDetailRawInterfaces() { return customizationDetailRawInterfaces; }
}
