/*
 * Reads values out of product, cart and customization JSON. It also builds reduced customization
 * strings from that JSON. Callers reach one shared instance through getInstance; the only state
 * kept is that instance, so calls may come in any order. Most readers first turn a Gson JsonObject
 * into an org.json JSONObject by re-serialising it, then read one key. A missing key, a wrong type
 * or a parse failure becomes a fixed fallback: an empty string, 0, -1, false or null. List readers
 * hand JSON arrays to Gson, and the sub-category variants put a header entry in front whose
 * default price is the highest found.
 */
package com.torlevex.api.model.helper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.torlevex.api.db.entity.cart.CartTable;
import com.torlevex.api.db.entity.menu.CustomizationDetailData;
import com.torlevex.api.model.cartModel.SpicyConfigData;
import com.torlevex.api.model.homeresponse.DisplayDay;
import com.torlevex.api.model.menu.Asset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.common.shared.support.util.StringUtils2;

public class JSONObjectDecryptHelper {

    /**
     * Created on the first getInstance call and returned by every later call; the class keeps no
     * other fields.
     */
    private static JSONObjectDecryptHelper helper;

    private JSONObjectDecryptHelper() {
    }

    /**
     * Builds the instance lazily, only when the field is still null, so every caller after the
     * first gets the same object.
     */
    public static JSONObjectDecryptHelper getInstance() {
        if (helper == null)
            helper = new JSONObjectDecryptHelper();
        return helper;
    }

    /**
     * Parses text as a JSON array and turns a JSONException into null, so callers test for null
     * instead of catching. Text that is a JSON object rather than an array also yields null.
     */
    private JSONArray getJSONArray(String str)
    {
        JSONArray jsonArray;
        try
        {
            jsonArray = new JSONArray(str);
        }
        catch (JSONException e)
        {
            jsonArray = null;
        }
        return jsonArray;
    }
    /**
     * Converts a Gson tree into an org.json object by printing it and parsing the text again, so
     * the result is a separate copy. Later changes to it do not touch the Gson object. A parse
     * failure gives null.
     */
    private JSONObject getJSONObject(JsonObject jsonObj)
    {
        JSONObject jObj;
        try
        {
            jObj = new JSONObject(jsonObj.toString());
        }
        catch (JSONException e)
        {
            jObj = null;
        }
        return jObj;
    }

    /**
     * Deserialises spicy configuration entries with Gson. An empty input gives null rather than an
     * empty list, and so does any parse failure, so callers must handle null in both cases.
     */
    public List<SpicyConfigData> getSpicyConfigData(String str)
    {
        List<SpicyConfigData> list = new ArrayList<>();
        if (!StringUtils2.isEmpty(str))
        {
            try
            {
                list = new Gson().fromJson(str, new TypeToken<List<SpicyConfigData>>(){}.getType());
            }
            catch (Exception e)
            {
                e.getMessage();
                return null;
            }
        }
        else
        {
            return null;
        }
        return list;
    }

    /**
     * Only input that parses as a JSON array reaches Gson; anything else, or a Gson failure,
     * returns null.
     */
    public List<CustomizationDetailData> getCustomizationDetailData(String str)
    {
        List<CustomizationDetailData> list = new ArrayList<>();
        JSONArray jsonArray = getJSONArray(str);
        if (jsonArray != null)
        {
            try
            {
                // The array is printed back to text because Gson here reads from a string, not
                // from an org.json value.
                list = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<CustomizationDetailData>>(){}.getType());
            }
            catch (Exception e)
            {
                e.getMessage();
                return null;
            }
        }
        else
        {
            return null;
        }
        return list;
    }

    /**
     * Deserialises the array held under "editDesc". A missing key throws JSONException and a
     * malformed entry throws from Gson; both give null.
     */
    public List<CustomizationDetailData>  getCustomizationDetailData(JsonObject jsonObj)
    {
        List<CustomizationDetailData> list = new ArrayList<>();
        JSONObject jsonObject = getJSONObject(jsonObj);
        if (jsonObject != null)
        {
            try
            {
                list = new Gson().fromJson(jsonObject.get("editDesc").toString(), new TypeToken<List<CustomizationDetailData>>(){}.getType());
            }
            catch (JSONException e)
            {
                e.getMessage();
                return null;
            }
            catch (Exception e)
            {
                e.getMessage();
                return null;
            }

        }
        else
        {
            return null;
        }
        return list;
    }

    /**
     * Builds a customization list for a product with sub items. Every "editDesc" entry of every
     * sub item is gathered into one flat array, which Gson turns into the list. A header entry for
     * the product itself then goes first in that list.
     */
    public List<CustomizationDetailData>  getSubCategoryCustomizationDetailData(JsonObject jsonObj)
    {
        JSONObject jsonObject = getJSONObject(jsonObj);
        JSONArray jArray = new JSONArray();
        if(jsonObject != null && jsonObject.has("subItem"))
        {
            try
            {
                // Entries are appended in sub item order, then in "editDesc" order. For example,
                // sub items carrying 2 and 3 entries give 5 entries, with the first sub item's two
                // first. Sub items without "editDesc" add nothing.
                JSONArray subItemArray = (JSONArray) jsonObject.get("subItem");
                for (int i = 0; i < subItemArray.length(); i++)
                {
                    JSONObject subItemObj = (JSONObject) subItemArray.get(i);
                    if (subItemObj.has("editDesc"))
                    {
                        JSONArray editDescArray = ((JSONArray) subItemObj.get("editDesc"));
                        for (int j = 0; j < editDescArray.length(); j++)
                        {
                            jArray.put((JSONObject) editDescArray.get(j));
                        }
                    }
                }
            }
            catch (JSONException e)
            {
                // The catch sits outside the loops, so a cast or read failure stops gathering.
                // Entries already gathered are kept and still parsed below.
                e.getMessage();
            }
        }
        try
        {
            // When nothing was gathered, Gson reads "[]" as an empty list. The result is then only
            // the header, with default price 0.
            List<CustomizationDetailData> list = new Gson().fromJson(jArray.toString(), new TypeToken<List<CustomizationDetailData>>(){}.getType());
            CustomizationDetailData data = new CustomizationDetailData();
            // The header gets a title and selling price only when both "name" and "price" are
            // present. Otherwise it is still added, carrying just the default price.
            if (jsonObject != null && jsonObject.has("name") && jsonObject.has("price"))
            {
                data.setTitle((String) jsonObject.get("name"));
                // The selling price depends on the runtime type of "price". A whole number such as
                // 12 read as Integer gives 12, and a Double 12.5 gives 12.5f. A value of any other
                // type leaves the selling price unset.
                if (jsonObject.get("price") instanceof Integer)
                {
                    data.setSellingPrice((int) jsonObject.get("price"));
                }
                else if (jsonObject.get("price") instanceof Float)
                {
                    data.setSellingPrice((int) jsonObject.get("price"));
                }
                else if (jsonObject.get("price") instanceof Double)
                {
                    data.setSellingPrice(((Double) (jsonObject.get("price"))).floatValue());
                }
            }
            // The maximum is taken before the header is inserted, so the header's own unset
            // default price never takes part in it.
            data.setDefaultPrice(getDefaultPrice(list));
            // Inserting at index 0 puts the header first and shifts every parsed entry one place
            // up.
            list.add(0, data);
            return list;
        }
        catch (Exception e)
        {
            e.getMessage();
            return null;
        }
    }
    /**
     * Same shape as the JsonObject variant, but the entries come from the cart row's stored
     * customization text. The header's title and selling price come from the row itself. Text that
     * is not a JSON array, or a Gson failure, gives null.
     */
    public List<CustomizationDetailData>  getSubCategoryCustomizationDetailData(CartTable cartTable)
    {
        JSONArray jsonArray = getJSONArray(cartTable.getTempCustomizationData());
        if(jsonArray != null)
        {
            try
            {
                List<CustomizationDetailData> list = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<CustomizationDetailData>>(){}.getType());
                CustomizationDetailData data = new CustomizationDetailData();
                data.setTitle(cartTable.getName());
                data.setSellingPrice(cartTable.getSellingPrice());
                data.setDefaultPrice(getDefaultPrice(list));
                list.add(0, data);
                return list;
            }
            catch (Exception e)
            {
                e.getMessage();
            }
        }
        return null;
    }
    /**
     * Returns the largest default price in the list, or 0 for an empty list. For example, default
     * prices 3, 7 and 5 give 7. A non-empty list whose values are all negative returns the largest
     * negative value, not 0.
     */
    private float getDefaultPrice(List<CustomizationDetailData> list)
    {
        float defaultPrice = 0f;
        if (list.size() > 1)
        {
            defaultPrice = list.get(0).getDefaultPrice();
            for (int i = 1; i < list.size(); i++)
            {
                if (defaultPrice < list.get(i).getDefaultPrice())
                {
                    defaultPrice = list.get(i).getDefaultPrice();
                }
            }
        }
        else if (list.size() == 1)
        {
            defaultPrice = list.get(0).getDefaultPrice();
        }
        return defaultPrice;
    }

    /**
     * True only when the converted object has an "items" key, whatever its value; a conversion
     * failure gives false.
     */
    public boolean checkIsItems(JsonObject jsonObj)
    {
        boolean isItemsPresent = false;
        JSONObject jsonObject = getJSONObject(jsonObj);
        if (jsonObject != null)
        {
            try
            {
                isItemsPresent = jsonObject.has("items");
            }
            catch (Exception e)
            {
                e.getMessage();
            }
        }
        else
        {
            return false;
        }
        return isItemsPresent;
    }
    /**
     * String form of the check above: text that does not parse as a JSON object leaves the result
     * false.
     */
    public  boolean checkIsItems(String str)
    {
        JSONObject jsonObj = null;
        boolean hasItems = false;
        try {
            jsonObj = new JSONObject(str);
            hasItems = jsonObj.has("items");
        }catch (Exception e)
        {
            e.getMessage();
        }
        return hasItems;
    }
    /**
     * Returns null both when the object cannot be converted and when there is no "assets" key, so
     * callers cannot tell these cases apart.
     */
    public List<Asset> getAssets(JsonObject jsonObj)
    {
        List<Asset> list = null;
        // fetching assets
        JSONObject jsonObject = getJSONObject(jsonObj);
        if (jsonObject != null)
        {
            try
            {
                if (jsonObject.has("assets"))
                {
                    list = new Gson().fromJson(jsonObject.get("assets").toString(), new TypeToken<List<Asset>>() {}.getType());
                }
            }
            catch (JSONException e) { e.getMessage(); }
        }
        return list;
    }
    /**
     * Yields the "src" of the first asset, or an empty string when the assets are missing or the
     * list is empty.
     */
    public String getImageUrl(JsonObject jsonObj){
        String url = "";
        JSONObject jsonObject = getJSONObject(jsonObj);
        // fetching product imageUrl
        if (jsonObject != null)
        {
            try
            {
                if (jsonObject.has("assets"))
                {
                    List<Asset> list = new Gson().fromJson(jsonObject.get("assets").toString(), new TypeToken<List<Asset>>() {}.getType());
                    if (list != null && list.size() > 0)
                    {
                        url = list.get(0).getSrc();
                    }
                }
            }
            catch (JSONException e) { e.getMessage(); }
        }

        return url;
    }
    /**
     * Yields the "name" value, or an empty string when it is missing or the object could not be
     * converted.
     */
    public String getName(JsonObject jsonObj){
        String productName = "";
        // fetching product name
        JSONObject jsonObject = getJSONObject(jsonObj);
        if (jsonObject != null)
        {
            try
            {
                productName = jsonObject.getString("name");
            }
            catch (JSONException e) { e.getMessage(); }
        }
        return productName;
    }
    /**
     * This method and the next two read one numeric key as a double and fall back to 0 on any
     * failure. A real price of 0 therefore looks the same as a missing one.
     */
    public double getPrice(JsonObject jsonObj){
        double price = 0d;
        JSONObject jsonObject = getJSONObject(jsonObj);
        if (jsonObject != null)
        {
            try
            {
                price = jsonObject.getDouble("price");
            }
            catch (JSONException e) { e.getMessage(); }
        }
        return price;
    }
    public double getOriginalPrice(JsonObject jsonObj){
        double originalPrice = 0d;
        JSONObject jsonObject = getJSONObject(jsonObj);
        if (jsonObject != null)
        {
            try
            {
                originalPrice = jsonObject.getDouble("originalPrice");
            }
            catch (JSONException e) { e.getMessage(); }
        }
        return originalPrice;
    }
    public double getSpecialPrice(JsonObject jsonObj){
        double specialPrice = 0d;
        JSONObject jsonObject = getJSONObject(jsonObj);
        if (jsonObject != null)
        {
            try
            {
                specialPrice = jsonObject.getDouble("specialPrice");
            }
            catch (JSONException e) { e.getMessage(); }
        }
        return specialPrice;
    }
    /**
     * Quantity, error code, limited offer, coupon reason and coupon applied all fall back to 0 in
     * the same way. An absent "errCode" here is therefore read as 0.
     */
    public int getQuantity(JsonObject jsonObj){
        int quantity = 0;
        JSONObject jsonObject = getJSONObject(jsonObj);
        if (jsonObject != null)
        {
            try
            {
                quantity = jsonObject.getInt("qty");
            }
            catch (JSONException e) { e.getMessage(); }
        }
        return quantity;
    }
    public int getErrCode(JsonObject jsonObj){
        int errorCode = 0;
        JSONObject jsonObject = getJSONObject(jsonObj);
        if (jsonObject != null)
        {
            try
            {
                errorCode = jsonObject.getInt("errCode");
            }
            catch (JSONException e) { e.getMessage(); }
        }
        return errorCode;
    }
    /**
     * Promo, SKU, product and category ids fall back to -1 rather than 0, so a missing id stays
     * distinct from an id of 0.
     */
    public int getPromo(JsonObject jsonObj){
        int promoId = -1;
        JSONObject jsonObject = getJSONObject(jsonObj);
        if (jsonObject != null)
        {
            try
            {
                promoId = jsonObject.getInt("promoId");
            }
            catch (JSONException e) { e.getMessage(); }
        }
        return promoId;
    }
    public int getSKU(JsonObject jsonObj){
        int skuId = -1;
        JSONObject jsonObject = getJSONObject(jsonObj);
        if (jsonObject != null)
        {
            try {
                skuId = jsonObject.getInt("sku");
            }catch (JSONException e) { e.getMessage(); }
        }
        return skuId;
    }
    public int getProductId(JsonObject jsonObj){
        int productId = -1;
        JSONObject jsonObject = getJSONObject(jsonObj);
        if (jsonObject != null)
        {
            try
            {
                productId = jsonObject.getInt("id");
            }
            catch (JSONException e) { e.getMessage(); }
        }
        return productId;
    }
    public int getCatId(JsonObject jsonObj){
        int catId = -1;
        JSONObject jsonObject = getJSONObject(jsonObj);
        if (jsonObject != null)
        {
            try
            {
                catId = jsonObject.getInt("catId");
            }
            catch (JSONException e) { e.getMessage(); }
        }
        return catId;
    }
    /**
     * Returns the "catId" value read as a string, or an empty string. Unlike the other readers, it
     * prints the stack trace when that read fails.
     */
    public String getCatName(JsonObject jsonObj){
        String catName = "";
        JSONObject jsonObject = getJSONObject(jsonObj);
        if (jsonObject != null)
        {
            try
            {
                catName = jsonObject.getString("catId");
            }
            catch (JSONException e) { e.printStackTrace(); }
        }
        return catName;
    }
    /**
     * The product and bundle type readers return the value of "typeId" or "bundleTypeId", or an
     * empty string.
     */
    public String getProductTypeId(JsonObject jsonObj){
        String typeId = "";
        JSONObject jsonObject = getJSONObject(jsonObj);
        if (jsonObject != null)
        {
            try
            {
                typeId = jsonObject.getString("typeId");
            }
            catch (JSONException e) { e.getMessage(); }
        }
        return typeId;
    }
    public String getBundleProductTypeId(JsonObject jsonObj){
        String bundleProductTypeId = "";
        JSONObject jsonObject = getJSONObject(jsonObj);
        if (jsonObject != null)
        {
            try
            {
                bundleProductTypeId = jsonObject.getString("bundleTypeId");
            }
            catch (JSONException e) { e.getMessage(); }
        }
        return bundleProductTypeId;
    }
    public String getDefaultCustomization(JsonObject jsonObj)
    {
        String subOptionStr = "";
        JSONObject jsonObject = getJSONObject(jsonObj);
        if (jsonObject != null)
        {
            try
            {
                subOptionStr = jsonObject.getString("subOptionStr");
            }
            catch (JSONException e) { e.getMessage(); }
        }
        return subOptionStr;
    }
    public String getCustomization(JsonObject jsonObj)
    {
        String customizationStr = "";
        JSONObject jsonObject = getJSONObject(jsonObj);
        if (jsonObject != null)
        {
            try
            {
                customizationStr = jsonObject.getString("customization");
            }
            catch (JSONException e) { e.getMessage(); }
        }
        return customizationStr;
    }
    /**
     * Parses the "displayDay" object with Gson; a missing key raises JSONException, which leads to
     * null.
     */
    public DisplayDay getDisplayDay(JsonObject jsonObj)
    {
        JSONObject jsonObject = getJSONObject(jsonObj);
        if (jsonObject != null)
        {
            try
            {
                String displayDayStr = jsonObject.get("displayDay").toString();
                return new Gson().fromJson(displayDayStr, DisplayDay.class);
            }
            catch (JSONException e) { e.getMessage(); }
        }
        return null;
    }
    public String getErrMsg(JsonObject jsonObj)
    {
        String errorMessage = "";
        JSONObject jsonObject = getJSONObject(jsonObj);
        if (jsonObject != null)
        {
            try
            {
                errorMessage = jsonObject.getString("errMsg");
            }
            catch (JSONException e) { e.getMessage(); }
        }
        return errorMessage;
    }
    /**
     * When the top level has no "errCode" or it equals -1, the first sub item whose code is not -1
     * supplies the result. For example, sub item codes -1, 3, 5 give 3. Otherwise the top-level
     * code wins. A missing "subItem" array, or a sub item without "errCode", throws, and the
     * exception leads to -1.
     */
    public int getSubCategoryError(JSONObject jsonObject)
    {
        try
        {
            if (!jsonObject.has("errCode") || jsonObject.getInt("errCode") == -1)
            {
                JSONArray itemArr = (JSONArray) jsonObject.get("subItem");
                for (int i = 0; i < itemArr.length(); i++)
                {
                    JSONObject obj = (JSONObject) itemArr.get(i);
                    if (obj.getInt("errCode") != -1)
                    {
                        return obj.getInt("errCode");
                    }
                }
            }
            else
            {
                return jsonObject.getInt("errCode");
            }
        }
        catch (Exception e) {}
        return -1;
    }
    /**
     * Follows the same search as getSubCategoryError but returns a message. The top level is used
     * directly only when it has both "errCode" and "errMsg" and the code is not -1. Any failure,
     * or a search that finds nothing, returns the errMsg argument unchanged.
     */
    public String getSubCategoryErrorMsg(JSONObject jsonObject, String errMsg)
    {
        try
        {
            if (!jsonObject.has("errCode") || !jsonObject.has("errMsg") || jsonObject.getInt("errCode") == -1)
            {
                JSONArray itemArr = (JSONArray) jsonObject.get("subItem");
                for (int i = 0; i < itemArr.length(); i++)
                {
                    JSONObject object = (JSONObject) itemArr.get(i);
                    if ((int) object.get("errCode") != -1)
                    {
                        return object.getString("errMsg");
                    }
                }
            }
            else
            {
                return jsonObject.getString("errMsg");
            }
        }
        catch (Exception e) {}
        return errMsg;
    }
    /**
     * Gathers the "editDesc" entries of all sub items into one JSON array string. It uses the same
     * order and partial-result rule as getSubCategoryCustomizationDetailData, and returns "[]"
     * when nothing was gathered.
     */
    public String getSubItemEditDesc(JSONArray subItemArray)
    {
        JSONArray jArray = new JSONArray();
        try
        {
            for (int i = 0; i < subItemArray.length(); i++)
            {
                JSONObject subItemObj = (JSONObject) subItemArray.get(i);
                if (subItemObj.has("editDesc"))
                {
                    JSONArray editDescArray = ((JSONArray) subItemObj.get("editDesc"));
                    for (int j = 0; j < editDescArray.length(); j++)
                    {
                        jArray.put((JSONObject) editDescArray.get(j));
                    }
                }
            }
        }
        catch (JSONException e)
        {
            e.getMessage();
        }
        return jArray.toString();
    }
    public boolean getItemNotAvaliable(JsonObject jsonObj)
    {
        JSONObject jsonObject = getJSONObject(jsonObj);
        // Starting at -1 means a missing or unreadable "errCode" falls outside the codes below, so
        // the item counts as available.
        int errorCode = -1;
        if (jsonObject != null)
        {
            try
            {
                errorCode = jsonObject.getInt("errCode");
            }
            catch (JSONException e) { e.getMessage(); }
        }
        // these error codes mark the item as not available
        if (errorCode == 0 || errorCode == 2 || errorCode == 3)
        {
            return true;
        }
        return false;
    }
    /**
     * A missing or non-boolean "freeItem" value returns false.
     */
    public boolean isFreeItem(JsonObject jsonObj){
        JSONObject jsonObject = getJSONObject(jsonObj);
        boolean isFreeItem = false;
        if (jsonObject != null)
        {
            try
            {
                isFreeItem = jsonObject.getBoolean("freeItem");
            }
            catch (JSONException e)
            {
                return false;
            } }
        return isFreeItem;
    }
    public int getLimitedOffer(JsonObject jsonObj)
    {
        int isLimitedOffer = 0;
        JSONObject jsonObject = getJSONObject(jsonObj);
        if (jsonObject != null)
        {
            try
            {
                isLimitedOffer = jsonObject.getInt("limited_offer");
            }
            catch (JSONException e) { e.getMessage(); }
        }
        return isLimitedOffer;
    }
    public int getCouponErrRsn(JsonObject jsonObj)
    {
        int couponErrRsn = 0;
        JSONObject jsonObject = getJSONObject(jsonObj);
        if (jsonObject != null)
        {
            try
            {
                couponErrRsn = jsonObject.getInt("couponErrRsn");
            }
            catch (JSONException e) { e.getMessage(); }
        }
        return couponErrRsn;
    }
    public String getCouponErrMsg(JsonObject jsonObj)
    {
        String couponErrMsg = "";
        JSONObject jsonObject = getJSONObject(jsonObj);
        if (jsonObject != null)
        {
            try
            {
                couponErrMsg = jsonObject.getString("couponErrMsg");
            }
            catch (JSONException e){
                e.getMessage(); }
        }
        return couponErrMsg;
    }
    public int getCouponApplied(JsonObject jsonObj)
    {
        int couponApplied = 0;
        JSONObject jsonObject = getJSONObject(jsonObj);
        if (jsonObject != null)
        {
            try
            {
                couponApplied = jsonObject.getInt("couponApplied");
            }
            catch (JSONException e){
                e.getMessage(); }
        }
        return couponApplied;
    }
    /**
     * True only when "isDiscountItem" reads as true; any read failure gives false.
     */
    public boolean isDiscountedItem(JsonObject jsonObj)
    {
        JSONObject jsonObject = getJSONObject(jsonObj);
        if (jsonObject != null)
        {
            try
            {
                return jsonObject.getBoolean("isDiscountItem");
            }
            catch (JSONException e) { return false; }
        }
        return false;
    }
    /**
     * True only when "isDefault" is present and holds true; an absent key gives false.
     */
    public boolean isDefaultProduct(JsonObject jsonObj)
    {
        try
        {
            JSONObject jsonObject = getJSONObject(jsonObj);
            if (jsonObject != null && jsonObject.has("isDefault"))
            {
                return (boolean) jsonObject.get("isDefault");
            }
        }
        catch (JSONException e) {
            e.getMessage();
        }
        return false;
    }
    /**
     * Treats the product as BOGO exactly when a "subItem" key exists; the value under it is not
     * inspected.
     */
    public boolean isBOGOProduct(JsonObject jsonObj)
    {
        boolean isBOGOProduct;
        try
        {
            JSONObject jsonObject = getJSONObject(jsonObj);
            isBOGOProduct = (jsonObject != null && jsonObject.has("subItem"));
        }
        catch (Exception e)
        {
            isBOGOProduct = false;
        }
        return isBOGOProduct;
    }

    /**<th>get filtered and formatted customization data</th>
     *<br/> prepare and return only accepted customization data from given data, chosen by the product type.
     * @param  tempCustomizationData - partially formatted customization data as JsonString
     * @return filtered and formatted customization data */
    public String getFilterCustomization(String tempCustomizationData)
    {
        // Stays empty when the text does not parse, or when it has neither "typeId" nor "subItem".
        String customization = "";
        try
        {
            JSONObject jsonObjData = new JSONObject(tempCustomizationData);
            if (jsonObjData.has("typeId"))
            {
                int typeId;
                // Turns the type name into a number: simple 0, configurable 1, bundle 2,
                // bundle_group 3. Any other name becomes -1.
                switch ((String) jsonObjData.get("typeId"))
                {
                    case "simple": typeId = 0;
                        break;
                    case "configurable": typeId = 1;
                        break;
                    case "bundle": typeId = 2;
                        break;
                    case "bundle_group": typeId =  3;
                        break;
                    default: typeId=-1; break;
                }
                // All four known types take the same reduction. Only an unrecognised type name is
                // handled as a sub-category product.
                switch (typeId)
                {
                    case 0: customization = getCustomizationJsonString(jsonObjData);
                        break;
                    case 1: customization = getCustomizationJsonString(jsonObjData);
                        break;
                    case 2: customization = getCustomizationJsonString(jsonObjData);
                        break;
                    case 3: customization = getCustomizationJsonString(jsonObjData);
                        break;
                    default: customization = getSubCategoryCustomization(jsonObjData);
                        break;
                }
            }
            else if (jsonObjData.has("subItem"))
            {
                customization = getSubCategoryCustomization(jsonObjData);
            }

        }
        catch (JSONException e)
        {
            e.getMessage();
        }
        return customization;
    }

    /**<th>customization for subCategory products</th>
     *<br/> prepare and return only accepted customization data from given subCategory data.
     * @param  jsonObjData - subCategory data as JSONObject
     * @return filtered and formatted subCategory data */
    private String getSubCategoryCustomization(JSONObject jsonObjData)
    {
        JSONObject obj = new JSONObject();
        try
        {
            if (jsonObjData.has("catId"))
            {
                obj.put("catId", jsonObjData.get("catId"));
            }
            // The top-level price and quantity are written as 0, but only when the input has them.
            if (jsonObjData.has("price"))
            {
                obj.put("price", 0);
            }
            if (jsonObjData.has("qty"))
            {
                obj.put("qty", 0);
            }
            if (jsonObjData.has("subItem"))
            {
                JSONArray subItemArr = (JSONArray) jsonObjData.get("subItem");
                JSONArray jsonArray = new JSONArray();
                // Each sub item is rebuilt with a fixed set of keys; other keys are dropped. The
                // sub item's own price and quantity are kept as given, unlike the zeroed top-level
                // ones.
                for (int i = 0; i < subItemArr.length(); i++)
                {
                    JSONObject subObj = (JSONObject) subItemArr.get(i);
                    JSONObject jsonObject = new JSONObject();
                    if (subObj.has("variants"))
                    {
                        jsonObject.put("variants", subObj.get("variants"));
                    }
                    // A sub item marked default keeps its flag but loses its "items". A sub item
                    // with no flag keeps its "items".
                    if (subObj.has("isDefault"))
                    {
                        boolean isDefault = (Boolean) subObj.get("isDefault");
                        if (!isDefault  && subObj.has("items"))
                        {
                            jsonObject.put("items", subObj.get("items"));
                        }
                        jsonObject.put("isDefault", isDefault);
                    }
                    else if (subObj.has("items"))
                    {
                        jsonObject.put("items", subObj.get("items"));
                    }
                    if (subObj.has("qty"))
                    {
                        jsonObject.put("qty", subObj.get("qty"));
                    }
                    if (subObj.has("catId"))
                    {
                        jsonObject.put("catId", subObj.get("catId"));
                    }
                    if (subObj.has("typeId"))
                    {
                        jsonObject.put("typeId", subObj.get("typeId"));
                    }
                    if (subObj.has("id"))
                    {
                        jsonObject.put("id", subObj.get("id"));
                    }
                    if (subObj.has("price"))
                    {
                        jsonObject.put("price", subObj.get("price"));
                    }
                    jsonArray.put(jsonObject);
                }
                // The rebuilt array is attached only after the loop ends. A failure partway
                // through therefore drops all sub items, while the catId, price and qty already
                // written remain.
                obj.put("subItem", jsonArray);
            }
        }
        catch (JSONException e)
        {
            e.getMessage();
        }
        return obj.toString();
    }

    /** Keeps only the accepted customization fields of simple, configurable, bundle and bundle group products.
     */
    private String getCustomizationJsonString(JSONObject jsonObjData)
    {
        // Price and quantity are always written as 0 here, even when the input lacks them.
        JSONObject obj = new JSONObject();
        try
        {
            if (jsonObjData.has("id"))
            {
                obj.put("id", jsonObjData.get("id"));
            }
            if (jsonObjData.has("catId"))
            {
                obj.put("catId", jsonObjData.get("catId"));
            }
            obj.put("price", 0);
            if (jsonObjData.has("typeId"))
            {
                obj.put("typeId", jsonObjData.get("typeId"));
            }
            obj.put("qty", 0);
            if (jsonObjData.has("variants"))
            {
                obj.put("variants", jsonObjData.get("variants"));
            }
            // Default products keep only their flag, while non-default ones also keep "items".
            // Without a flag, "items" is copied as it is.
            if (jsonObjData.has("isDefault"))
            {
                boolean isDefault = (Boolean) jsonObjData.get("isDefault");
                if (!isDefault && jsonObjData.has("items"))
                {
                    obj.put("items", jsonObjData.get("items"));
                }
                obj.put("isDefault", isDefault);
            }
            else if (jsonObjData.has("items"))
            {
                obj.put("items", jsonObjData.get("items"));
            }
            if (jsonObjData.has("bundle"))
            {
                // The "bundle" value is a two-level map: option group keys lead to option keys,
                // which lead to option objects.
                JSONObject bundleObj = (JSONObject) jsonObjData.get("bundle");
                Iterator iterator = bundleObj.keys();
                while (iterator.hasNext())
                {
                    JSONObject subObj = (JSONObject) bundleObj.get(String.valueOf(iterator.next()));
                    Iterator subIterator = subObj.keys();
                    while (subIterator.hasNext())
                    {
                        String key = String.valueOf(subIterator.next());
                        // Each option object is replaced by a copy holding only "qty", "variants"
                        // and "isDefault". "items" is kept only for options flagged non-default,
                        // so an option with no flag loses its "items".
                        JSONObject object = (JSONObject) subObj.get(key);
                        JSONObject jsonObject = new JSONObject();
                        if (object.has("qty"))
                        {
                            jsonObject.put("qty", object.get("qty"));
                        }
                        if (object.has("variants"))
                        {
                            jsonObject.put("variants", object.get("variants"));
                        }
                        if (object.has("isDefault"))
                        {
                            boolean isDefault = (Boolean) object.get("isDefault");
                            if (!isDefault && object.has("items"))
                            {
                                jsonObject.put("items", object.get("items"));
                            }
                            jsonObject.put("isDefault", isDefault);
                        }
                        // Replacing a value changes the bundle object inside the input, so the
                        // caller's JSONObject changes too. That same object is then put into the
                        // result.
                        subObj.put(key, jsonObject);
                    }
                }
                obj.put("bundle", bundleObj);
            }
        }
        catch (JSONException e)
        {
            e.getMessage();
        }
        return obj.toString();
    }
}
