package com.torlevex.api.db.entity.menu;

import com.torlevex.api.db.entity.cart.Cart;
import com.torlevex.api.db.entity.cart.CartTable;

import java.util.List;

/**
 * One menu row: the product, its stored state, its customization and the cart rows that hold it.
 */
public class ProductUiDto implements Cloneable {
    public ProductTable productTable;
    private ProductDbDto productDbDto;
    private Customization customization;
    private CustomizationTable customizationTable;
    private List<CartTable> cartTables;
    private List<Cart> carts;

    public ProductDbDto getProductDbDto() {
        return productDbDto;
    }

    public void setProductDbDto(ProductDbDto productDbDto) {
        this.productDbDto = productDbDto;
    }

    public ProductTable getProductTable() {
        return productTable;
    }

    public void setProductTable(ProductTable productTable) {
        this.productTable = productTable;
    }

    public Customization getCustomization() {
        return customization;
    }

    public void setCustomization(Customization customization) {
        this.customization = customization;
    }

    public CustomizationTable getCustomizationTable() {
        return customizationTable;
    }

    public void setCustomizationTable(CustomizationTable customizationTable) {
        this.customizationTable = customizationTable;
    }

    public List<CartTable> getCartTables() {
        return cartTables;
    }

    public void setCartTables(List<CartTable> cartTables) {
        this.cartTables = cartTables;
    }

    public List<Cart> getCarts() {
        return carts;
    }

    public void setCarts(List<Cart> carts) {
        this.carts = carts;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
