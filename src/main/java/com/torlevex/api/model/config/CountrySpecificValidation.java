package com.torlevex.api.model.config;

/** One country's settings from the app configuration. */
public class CountrySpecificValidation implements java.io.Serializable {
    private String country;
    private String shortCountryName;
    private String fullCountryName;
    private String countryAr;
    private int countrySwitchInterval;
    private String phnRegex;
    private String defaultCCode;
    private String customerCare;
    private String supportEmail;
    private String currency;
    private String lottieFileName;
    private String flagImage;
    private String specialInstructionPlaceholder;
    private String specialCookingInstrNote;
    private String makeMealTitle;
    private String makeMealMessage;
    private String carHopInstrPlaceholder;
    private String carHopInstrNode;
    private String buildingNameTextHint;
    private String buildingNameNote;
    private String mobilNumberHint;
    private String menuConfigId;
    private String defaultPickupScreen;
    private String advanceOrderPrepairationString;
    private String reorderPopUpText;
    private String numberStartWithRegex;
    private String countrySchema;
    private String timezone;
    private String flatNameNote;
    private String flatNameTextHint;
    private String howToReachTextHint;
    private String deliveryFeeBreakup;
    private String deliveryFeeBreakupPlaceholder;
    private String integratedSdk;
    private LtoDealCartItemsLimitExceed ltoDealCartItemsLimitExceed;
    private LtoDealItemQtyExceed ltoDealItemQtyExceed;
    private String ltoDealExpired;
    private int phnLength;
    private int cashondelivery;
    private int cardOnDelivery;
    private int payondelivery;
    private int cardpaymentId;
    private int reorderInterval;
    private int googlePayPaymentId;
    private int isVatEnabled;
    private int lottieFrequencyInDays;
    private int makeMealStatus;
    private int isLocationPassEnabled;
    private int abTestStatus;
    private int noonpayBspFirestoreRetry;
    private int noonpayBspFirestoreRetryInterval;
    private int prepTimeRange;
    private int homeCategoryId;
    private int upsellCategoryId;
    private int orderPendingTime;
    private int enableOneClick;
    private int enableZeroClick;
    private int enableReorder;
    private int decimal;
    private int enableAddOnDrawer;
    private int addressModesVisibilityOnHome;
    private double minOrderAmount;
    private double minOrderAmountPickup;
    private double minOrderAmountDriveThru;
    private double minCarhopAmount;
    private double minOrderAmountDineIn;
    private double defaultLat;
    private double defaultLng;
    private long eidLottieStartTime;
    private long eidLottieEndTime;
    private long bannerTimeInterval;
    private long noonpayBspFirestoreTime;
    private boolean isShowDeliveryInstructions;
    private boolean isScanEnabledonHome;
    private boolean isAdvanceOrderVisibility;
    private boolean isAdvanceOrder;
    private boolean isQrenabledonlocation;
    private boolean isAutoBanner;
    private boolean isCdpEnable;
    private boolean isEnableApiErrorEvents;
    private boolean isEnableDynamicDeliveryText;
    private boolean isEnableLightningPopUp;
    private int isLoyaltyEnabled;
    private boolean amrStatus;
    private boolean isMultiLoginEnabled;
    private boolean isWhatsappOtpEnabled;
    private boolean pickUpDriveThruEnabled;
    private int showSpicyOptions;
    private java.util.List<java.util.List<Double>> countryGeoFenceCoords;
    private Constants constants;
    private Chat chat;
    private CheckoutPrepTextModel checkoutPrepTextModel;
    private ThankYouPagePrepTextModel thankYouPagePrepTextModel;
    private PaymentPrepPopUpText paymentPrepPopUpText;
    private PerceptionOfSaving perceptionOfSavingModel;
    private FlashConfigDetails flashConfigModel;
    private SmallOrderFeeTitle smallOrderFeeTitle;
    private GoGreenConfig goGreenConfig;
    private KioskQrLoginMessage kioskQrLoginConfig;
    private com.torlevex.api.model.config.intoto.IntotoConfig intotoConfig;
    private com.torlevex.api.model.marketing_consent.MarketingConsent marketingConsentObject;
    private com.torlevex.api.model.config.deliveryPromiseSettings.DeliveryPromiseSettings deliveryPromiseSettings;
    private com.torlevex.api.model.config.ridertracking.AdpRiderTrackingConfigModel adpRiderTrackingConfig;
    private java.util.List<Instructions> deliveryInstructions;
    private java.util.List<AdvanceOrderServiceStatus> advanceOrderServiceStatus;
    private java.util.List<AbTestConfig> abTestConfig;
    private TncConsent tncConsent;
    /** The messages a refused phone number shows: none typed, or not the country's pattern. */
    private Message emptyPhoneMessage, invalidPhoneMessage;
    private CartPurge cartPurge;
    private DineInstruction dineInstruction;
    private LightingPay lightingPay;
    private LiveTrackLottie liveTrackLottie;
    private NotificationCenterData notificationCenterData;
    private com.google.gson.JsonObject storeQRPopupData;
    private com.google.gson.JsonObject floating;
    private com.google.gson.JsonObject riderTrackingConfig;
    private com.google.gson.JsonObject trackConfig;
    private com.google.gson.JsonObject fireStoreStatusEnable;
    private java.util.List<String> prepTimeOrderMode;
    private java.util.List<AddressTypeConfig> addressTypeConfig;
    private com.google.gson.JsonObject couponConfig;
    private com.google.gson.JsonObject buildingVillaAddressType;
    private com.google.gson.JsonObject orderEtaMessageConfig;

    private boolean enableQRStore;
    private boolean enableCountryGeoFence;
    public boolean getEnableQRStore() { return enableQRStore; }
    public boolean getEnableCountryGeoFence() { return enableCountryGeoFence; }
    public static class Message implements java.io.Serializable { private String en; private String ar; public String getEn() { return en; } public String getAr() { return ar; } }
    public static class TncConsent implements java.io.Serializable { private String en; private String ar; private Boolean defaultChecked; public String getEn() { return en; } public String getAr() { return ar; } public Boolean getDefaultChecked() { return defaultChecked; } }
    public static class CartPurge implements java.io.Serializable { private int cartPurgeTime; private int cartPurgeOffset; private boolean status; public int getCartPurgeTime() { return cartPurgeTime; } public int getCartPurgeOffset() { return cartPurgeOffset; } public boolean isStatus() { return status; } }
    public static class DineInstruction implements java.io.Serializable { private String placeholder; private String note; public String getPlaceholder() { return placeholder; } public String getNote() { return note; } }
    public static class LightingPay implements java.io.Serializable { private double lightningPayMaxAmount; private int lightningPayFaqId; private String lightningPayTerms; private boolean lightningPay; private int lightningPayPrePaymentTimer; public double getLightningPayMaxAmount() { return lightningPayMaxAmount; } public int getLightningPayFaqId() { return lightningPayFaqId; } public String getLightningPayTerms() { return lightningPayTerms; } public boolean getLightningPay() { return lightningPay; } public int getLightningPayPrePaymentTimer() { return lightningPayPrePaymentTimer; } }
    public static class LiveTrackLottie implements java.io.Serializable { private String tickMarkLottie; public String getTickMarkLottie() { return tickMarkLottie; } }
    public static class NotificationCenterData implements java.io.Serializable { private Entry home; private Entry sideBar; public Entry getHome() { return home; } public Entry getSideBar() { return sideBar; } }
    /** A notification-center entry's switch: the backend sends it as a boolean or as a number. */
    public static class Entry implements java.io.Serializable { private Object enabled; public Object getEnabled() { return enabled; } }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getShortCountryName() { return shortCountryName; }
    public void setShortCountryName(String shortCountryName) { this.shortCountryName = shortCountryName; }
    public String getFullCountryName() { return fullCountryName; }
    public void setFullCountryName(String fullCountryName) { this.fullCountryName = fullCountryName; }
    public String getPhnRegex() { return phnRegex; }
    public void setPhnRegex(String phnRegex) { this.phnRegex = phnRegex; }
    public String getDefaultCCode() { return defaultCCode; }
    public void setDefaultCCode(String defaultCCode) { this.defaultCCode = defaultCCode; }
    public String getCustomerCare() { return customerCare; }
    public void setCustomerCare(String customerCare) { this.customerCare = customerCare; }
    public String getSupportEmail() { return supportEmail; }
    public void setSupportEmail(String supportEmail) { this.supportEmail = supportEmail; }
    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }
    public String getLottieFileName() { return lottieFileName; }
    public void setLottieFileName(String lottieFileName) { this.lottieFileName = lottieFileName; }
    public String getFlagImage() { return flagImage; }
    public void setFlagImage(String flagImage) { this.flagImage = flagImage; }
    public String getSpecialInstructionPlaceholder() { return specialInstructionPlaceholder; }
    public void setSpecialInstructionPlaceholder(String specialInstructionPlaceholder) { this.specialInstructionPlaceholder = specialInstructionPlaceholder; }
    public String getSpecialCookingInstrNote() { return specialCookingInstrNote; }
    public void setSpecialCookingInstrNote(String specialCookingInstrNote) { this.specialCookingInstrNote = specialCookingInstrNote; }
    public String getMakeMealTitle() { return makeMealTitle; }
    public void setMakeMealTitle(String makeMealTitle) { this.makeMealTitle = makeMealTitle; }
    public String getMakeMealMessage() { return makeMealMessage; }
    public void setMakeMealMessage(String makeMealMessage) { this.makeMealMessage = makeMealMessage; }
    public String getCarHopInstrPlaceholder() { return carHopInstrPlaceholder; }
    public void setCarHopInstrPlaceholder(String carHopInstrPlaceholder) { this.carHopInstrPlaceholder = carHopInstrPlaceholder; }
    public String getCarHopInstrNode() { return carHopInstrNode; }
    public void setCarHopInstrNode(String carHopInstrNode) { this.carHopInstrNode = carHopInstrNode; }
    public String getBuildingNameTextHint() { return buildingNameTextHint; }
    public void setBuildingNameTextHint(String buildingNameTextHint) { this.buildingNameTextHint = buildingNameTextHint; }
    public String getBuildingNameNote() { return buildingNameNote; }
    public void setBuildingNameNote(String buildingNameNote) { this.buildingNameNote = buildingNameNote; }
    public String getMobilNumberHint() { return mobilNumberHint; }
    public void setMobilNumberHint(String mobilNumberHint) { this.mobilNumberHint = mobilNumberHint; }
    public String getMenuConfigId() { return menuConfigId; }
    public void setMenuConfigId(String menuConfigId) { this.menuConfigId = menuConfigId; }
    public String getDefaultPickupScreen() { return defaultPickupScreen; }
    public void setDefaultPickupScreen(String defaultPickupScreen) { this.defaultPickupScreen = defaultPickupScreen; }
    public String getAdvanceOrderPrepairationString() { return advanceOrderPrepairationString; }
    public void setAdvanceOrderPrepairationString(String advanceOrderPrepairationString) { this.advanceOrderPrepairationString = advanceOrderPrepairationString; }
    public String getReorderPopUpText() { return reorderPopUpText; }
    public void setReorderPopUpText(String reorderPopUpText) { this.reorderPopUpText = reorderPopUpText; }
    public String getNumberStartWithRegex() { return numberStartWithRegex; }
    public void setNumberStartWithRegex(String numberStartWithRegex) { this.numberStartWithRegex = numberStartWithRegex; }
    public String getCountrySchema() { return countrySchema; }
    public void setCountrySchema(String countrySchema) { this.countrySchema = countrySchema; }
    public String getTimezone() { return timezone; }
    public void setTimezone(String timezone) { this.timezone = timezone; }
    public String getFlatNameNote() { return flatNameNote; }
    public void setFlatNameNote(String flatNameNote) { this.flatNameNote = flatNameNote; }
    public String getFlatNameTextHint() { return flatNameTextHint; }
    public void setFlatNameTextHint(String flatNameTextHint) { this.flatNameTextHint = flatNameTextHint; }
    public String getHowToReachTextHint() { return howToReachTextHint; }
    public void setHowToReachTextHint(String howToReachTextHint) { this.howToReachTextHint = howToReachTextHint; }
    public String getDeliveryFeeBreakup() { return deliveryFeeBreakup; }
    public void setDeliveryFeeBreakup(String deliveryFeeBreakup) { this.deliveryFeeBreakup = deliveryFeeBreakup; }
    public String getDeliveryFeeBreakupPlaceholder() { return deliveryFeeBreakupPlaceholder; }
    public void setDeliveryFeeBreakupPlaceholder(String deliveryFeeBreakupPlaceholder) { this.deliveryFeeBreakupPlaceholder = deliveryFeeBreakupPlaceholder; }
    public String getIntegratedSdk() { return integratedSdk; }
    public void setIntegratedSdk(String integratedSdk) { this.integratedSdk = integratedSdk; }
    public LtoDealCartItemsLimitExceed getLtoDealCartItemsLimitExceed() { return ltoDealCartItemsLimitExceed; }
    public void setLtoDealCartItemsLimitExceed(LtoDealCartItemsLimitExceed ltoDealCartItemsLimitExceed) { this.ltoDealCartItemsLimitExceed = ltoDealCartItemsLimitExceed; }
    public LtoDealItemQtyExceed getLtoDealItemQtyExceed() { return ltoDealItemQtyExceed; }
    public void setLtoDealItemQtyExceed(LtoDealItemQtyExceed ltoDealItemQtyExceed) { this.ltoDealItemQtyExceed = ltoDealItemQtyExceed; }
    public String getLtoDealExpired() { return ltoDealExpired; }
    public void setLtoDealExpired(String ltoDealExpired) { this.ltoDealExpired = ltoDealExpired; }
    public int getPhnLength() { return phnLength; }
    public void setPhnLength(int phnLength) { this.phnLength = phnLength; }
    public int getCashondelivery() { return cashondelivery; }
    public void setCashondelivery(int cashondelivery) { this.cashondelivery = cashondelivery; }
    public int getCardOnDelivery() { return cardOnDelivery; }
    public void setCardOnDelivery(int cardOnDelivery) { this.cardOnDelivery = cardOnDelivery; }
    public int getPayondelivery() { return payondelivery; }
    public void setPayondelivery(int payondelivery) { this.payondelivery = payondelivery; }
    public int getCardpaymentId() { return cardpaymentId; }
    public void setCardpaymentId(int cardpaymentId) { this.cardpaymentId = cardpaymentId; }
    public int getReorderInterval() { return reorderInterval; }
    public void setReorderInterval(int reorderInterval) { this.reorderInterval = reorderInterval; }
    public int getGooglePayPaymentId() { return googlePayPaymentId; }
    public void setGooglePayPaymentId(int googlePayPaymentId) { this.googlePayPaymentId = googlePayPaymentId; }
    public int getIsVatEnabled() { return isVatEnabled; }
    public void setIsVatEnabled(int isVatEnabled) { this.isVatEnabled = isVatEnabled; }
    public int getLottieFrequencyInDays() { return lottieFrequencyInDays; }
    public void setLottieFrequencyInDays(int lottieFrequencyInDays) { this.lottieFrequencyInDays = lottieFrequencyInDays; }
    public int getMakeMealStatus() { return makeMealStatus; }
    public void setMakeMealStatus(int makeMealStatus) { this.makeMealStatus = makeMealStatus; }
    public int getIsLocationPassEnabled() { return isLocationPassEnabled; }
    public void setIsLocationPassEnabled(int isLocationPassEnabled) { this.isLocationPassEnabled = isLocationPassEnabled; }
    public int getAbTestStatus() { return abTestStatus; }
    public void setAbTestStatus(int abTestStatus) { this.abTestStatus = abTestStatus; }
    public int getNoonpayBspFirestoreRetry() { return noonpayBspFirestoreRetry; }
    public void setNoonpayBspFirestoreRetry(int noonpayBspFirestoreRetry) { this.noonpayBspFirestoreRetry = noonpayBspFirestoreRetry; }
    public int getNoonpayBspFirestoreRetryInterval() { return noonpayBspFirestoreRetryInterval; }
    public void setNoonpayBspFirestoreRetryInterval(int noonpayBspFirestoreRetryInterval) { this.noonpayBspFirestoreRetryInterval = noonpayBspFirestoreRetryInterval; }
    public int getPrepTimeRange() { return prepTimeRange; }
    public void setPrepTimeRange(int prepTimeRange) { this.prepTimeRange = prepTimeRange; }
    public int getHomeCategoryId() { return homeCategoryId; }
    public void setHomeCategoryId(int homeCategoryId) { this.homeCategoryId = homeCategoryId; }
    public int getUpsellCategoryId() { return upsellCategoryId; }
    public void setUpsellCategoryId(int upsellCategoryId) { this.upsellCategoryId = upsellCategoryId; }
    public int getOrderPendingTime() { return orderPendingTime; }
    public void setOrderPendingTime(int orderPendingTime) { this.orderPendingTime = orderPendingTime; }
    public int getEnableOneClick() { return enableOneClick; }
    public void setEnableOneClick(int enableOneClick) { this.enableOneClick = enableOneClick; }
    public int getEnableZeroClick() { return enableZeroClick; }
    public void setEnableZeroClick(int enableZeroClick) { this.enableZeroClick = enableZeroClick; }
    public int getEnableReorder() { return enableReorder; }
    public void setEnableReorder(int enableReorder) { this.enableReorder = enableReorder; }
    public int getDecimal() { return decimal; }
    public void setDecimal(int decimal) { this.decimal = decimal; }
    public int getEnableAddOnDrawer() { return enableAddOnDrawer; }
    public void setEnableAddOnDrawer(int enableAddOnDrawer) { this.enableAddOnDrawer = enableAddOnDrawer; }
    public int getAddressModesVisibilityOnHome() { return addressModesVisibilityOnHome; }
    public void setAddressModesVisibilityOnHome(int addressModesVisibilityOnHome) { this.addressModesVisibilityOnHome = addressModesVisibilityOnHome; }
    public double getMinOrderAmount() { return minOrderAmount; }
    public void setMinOrderAmount(double minOrderAmount) { this.minOrderAmount = minOrderAmount; }
    public double getMinOrderAmountPickup() { return minOrderAmountPickup; }
    public void setMinOrderAmountPickup(double minOrderAmountPickup) { this.minOrderAmountPickup = minOrderAmountPickup; }
    public double getMinOrderAmountDriveThru() { return minOrderAmountDriveThru; }
    public void setMinOrderAmountDriveThru(double minOrderAmountDriveThru) { this.minOrderAmountDriveThru = minOrderAmountDriveThru; }
    public double getMinCarhopAmount() { return minCarhopAmount; }
    public void setMinCarhopAmount(double minCarhopAmount) { this.minCarhopAmount = minCarhopAmount; }
    public double getMinOrderAmountDineIn() { return minOrderAmountDineIn; }
    public void setMinOrderAmountDineIn(double minOrderAmountDineIn) { this.minOrderAmountDineIn = minOrderAmountDineIn; }
    public double getDefaultLat() { return defaultLat; }
    public void setDefaultLat(double defaultLat) { this.defaultLat = defaultLat; }
    public double getDefaultLng() { return defaultLng; }
    public void setDefaultLng(double defaultLng) { this.defaultLng = defaultLng; }
    public long getEidLottieStartTime() { return eidLottieStartTime; }
    public void setEidLottieStartTime(long eidLottieStartTime) { this.eidLottieStartTime = eidLottieStartTime; }
    public long getEidLottieEndTime() { return eidLottieEndTime; }
    public void setEidLottieEndTime(long eidLottieEndTime) { this.eidLottieEndTime = eidLottieEndTime; }
    public long getBannerTimeInterval() { return bannerTimeInterval; }
    public void setBannerTimeInterval(long bannerTimeInterval) { this.bannerTimeInterval = bannerTimeInterval; }
    public long getNoonpayBspFirestoreTime() { return noonpayBspFirestoreTime; }
    public void setNoonpayBspFirestoreTime(long noonpayBspFirestoreTime) { this.noonpayBspFirestoreTime = noonpayBspFirestoreTime; }
    public boolean isShowDeliveryInstructions() { return isShowDeliveryInstructions; }
    public void setShowDeliveryInstructions(boolean isShowDeliveryInstructions) { this.isShowDeliveryInstructions = isShowDeliveryInstructions; }
    public boolean isScanEnabledonHome() { return isScanEnabledonHome; }
    public void setScanEnabledonHome(boolean isScanEnabledonHome) { this.isScanEnabledonHome = isScanEnabledonHome; }
    public boolean isAdvanceOrderVisibility() { return isAdvanceOrderVisibility; }
    public void setAdvanceOrderVisibility(boolean isAdvanceOrderVisibility) { this.isAdvanceOrderVisibility = isAdvanceOrderVisibility; }
    public boolean isAdvanceOrder() { return isAdvanceOrder; }
    public void setAdvanceOrder(boolean isAdvanceOrder) { this.isAdvanceOrder = isAdvanceOrder; }
    public boolean isQrenabledonlocation() { return isQrenabledonlocation; }
    public void setQrenabledonlocation(boolean isQrenabledonlocation) { this.isQrenabledonlocation = isQrenabledonlocation; }
    public boolean isAutoBanner() { return isAutoBanner; }
    public void setAutoBanner(boolean isAutoBanner) { this.isAutoBanner = isAutoBanner; }
    public boolean isCdpEnable() { return isCdpEnable; }
    public void setCdpEnable(boolean isCdpEnable) { this.isCdpEnable = isCdpEnable; }
    public boolean isEnableApiErrorEvents() { return isEnableApiErrorEvents; }
    public void setEnableApiErrorEvents(boolean isEnableApiErrorEvents) { this.isEnableApiErrorEvents = isEnableApiErrorEvents; }
    public boolean isEnableDynamicDeliveryText() { return isEnableDynamicDeliveryText; }
    public void setEnableDynamicDeliveryText(boolean isEnableDynamicDeliveryText) { this.isEnableDynamicDeliveryText = isEnableDynamicDeliveryText; }
    public boolean isEnableLightningPopUp() { return isEnableLightningPopUp; }
    public void setEnableLightningPopUp(boolean isEnableLightningPopUp) { this.isEnableLightningPopUp = isEnableLightningPopUp; }
    public int isLoyaltyEnabled() { return isLoyaltyEnabled; }
    public void setLoyaltyEnabled(int isLoyaltyEnabled) { this.isLoyaltyEnabled = isLoyaltyEnabled; }
    public boolean getAmrStatus() { return amrStatus; }
    public void setAmrStatus(boolean amrStatus) { this.amrStatus = amrStatus; }
    public boolean isMultiLoginEnabled() { return isMultiLoginEnabled; }
    public boolean isWhatsappOtpEnabled() { return isWhatsappOtpEnabled; }
    public boolean getPickUpDriveThruEnabled() { return pickUpDriveThruEnabled; }
    public void setPickUpDriveThruEnabled(boolean pickUpDriveThruEnabled) { this.pickUpDriveThruEnabled = pickUpDriveThruEnabled; }
    public int getShowSpicyOptions() { return showSpicyOptions; }
    public void setShowSpicyOptions(int showSpicyOptions) { this.showSpicyOptions = showSpicyOptions; }
    public java.util.List<java.util.List<Double>> getCountryGeoFenceCoords() { return countryGeoFenceCoords; }
    public void setCountryGeoFenceCoords(java.util.List<java.util.List<Double>> countryGeoFenceCoords) { this.countryGeoFenceCoords = countryGeoFenceCoords; }
    public Constants getConstants() { return constants; }
    public void setConstants(Constants constants) { this.constants = constants; }
    public Chat getChat() { return chat; }
    public void setChat(Chat chat) { this.chat = chat; }
    public CheckoutPrepTextModel getCheckoutPrepTextModel() { return checkoutPrepTextModel; }
    public void setCheckoutPrepTextModel(CheckoutPrepTextModel checkoutPrepTextModel) { this.checkoutPrepTextModel = checkoutPrepTextModel; }
    public ThankYouPagePrepTextModel getThankYouPagePrepTextModel() { return thankYouPagePrepTextModel; }
    public void setThankYouPagePrepTextModel(ThankYouPagePrepTextModel thankYouPagePrepTextModel) { this.thankYouPagePrepTextModel = thankYouPagePrepTextModel; }
    public PaymentPrepPopUpText getPaymentPrepPopUpText() { return paymentPrepPopUpText; }
    public void setPaymentPrepPopUpText(PaymentPrepPopUpText paymentPrepPopUpText) { this.paymentPrepPopUpText = paymentPrepPopUpText; }
    public PerceptionOfSaving getPerceptionOfSavingModel() { return perceptionOfSavingModel; }
    public void setPerceptionOfSavingModel(PerceptionOfSaving perceptionOfSavingModel) { this.perceptionOfSavingModel = perceptionOfSavingModel; }
    public FlashConfigDetails getFlashConfigModel() { return flashConfigModel; }
    public void setFlashConfigModel(FlashConfigDetails flashConfigModel) { this.flashConfigModel = flashConfigModel; }
    public SmallOrderFeeTitle getSmallOrderFeeTitle() { return smallOrderFeeTitle; }
    public void setSmallOrderFeeTitle(SmallOrderFeeTitle smallOrderFeeTitle) { this.smallOrderFeeTitle = smallOrderFeeTitle; }
    public GoGreenConfig getGoGreenConfig() { return goGreenConfig; }
    public void setGoGreenConfig(GoGreenConfig goGreenConfig) { this.goGreenConfig = goGreenConfig; }
    public KioskQrLoginMessage getKioskQrLoginConfig() { return kioskQrLoginConfig; }
    public void setKioskQrLoginConfig(KioskQrLoginMessage kioskQrLoginConfig) { this.kioskQrLoginConfig = kioskQrLoginConfig; }
    public com.torlevex.api.model.config.intoto.IntotoConfig getIntotoConfig() { return intotoConfig; }
    public void setIntotoConfig(com.torlevex.api.model.config.intoto.IntotoConfig intotoConfig) { this.intotoConfig = intotoConfig; }
    public com.torlevex.api.model.marketing_consent.MarketingConsent getMarketingConsentObject() { return marketingConsentObject; }
    public void setMarketingConsentObject(com.torlevex.api.model.marketing_consent.MarketingConsent marketingConsentObject) { this.marketingConsentObject = marketingConsentObject; }
    public com.torlevex.api.model.config.deliveryPromiseSettings.DeliveryPromiseSettings getDeliveryPromiseSettings() { return deliveryPromiseSettings; }
    public void setDeliveryPromiseSettings(com.torlevex.api.model.config.deliveryPromiseSettings.DeliveryPromiseSettings deliveryPromiseSettings) { this.deliveryPromiseSettings = deliveryPromiseSettings; }
    public com.torlevex.api.model.config.ridertracking.AdpRiderTrackingConfigModel getAdpRiderTrackingConfig() { return adpRiderTrackingConfig; }
    public void setAdpRiderTrackingConfig(com.torlevex.api.model.config.ridertracking.AdpRiderTrackingConfigModel adpRiderTrackingConfig) { this.adpRiderTrackingConfig = adpRiderTrackingConfig; }
    public java.util.List<Instructions> getDeliveryInstructions() { return deliveryInstructions; }
    public void setDeliveryInstructions(java.util.List<Instructions> deliveryInstructions) { this.deliveryInstructions = deliveryInstructions; }
    public java.util.List<AdvanceOrderServiceStatus> getAdvanceOrderServiceStatus() { return advanceOrderServiceStatus; }
    public void setAdvanceOrderServiceStatus(java.util.List<AdvanceOrderServiceStatus> advanceOrderServiceStatus) { this.advanceOrderServiceStatus = advanceOrderServiceStatus; }
    public java.util.List<AbTestConfig> getAbTestConfig() { return abTestConfig; }
    public void setAbTestConfig(java.util.List<AbTestConfig> abTestConfig) { this.abTestConfig = abTestConfig; }
    public TncConsent getTncConsent() { return tncConsent; }
    public Message getEmptyPhoneMessage() { return emptyPhoneMessage; }
    public Message getInvalidPhoneMessage() { return invalidPhoneMessage; }
    public void setTncConsent(TncConsent tncConsent) { this.tncConsent = tncConsent; }
    public CartPurge getCartPurge() { return cartPurge; }
    public void setCartPurge(CartPurge cartPurge) { this.cartPurge = cartPurge; }
    public DineInstruction getDineInstruction() { return dineInstruction; }
    public void setDineInstruction(DineInstruction dineInstruction) { this.dineInstruction = dineInstruction; }
    public LightingPay getLightingPay() { return lightingPay; }
    public void setLightingPay(LightingPay lightingPay) { this.lightingPay = lightingPay; }
    public LiveTrackLottie getLiveTrackLottie() { return liveTrackLottie; }
    public void setLiveTrackLottie(LiveTrackLottie liveTrackLottie) { this.liveTrackLottie = liveTrackLottie; }
    public NotificationCenterData getNotificationCenterData() { return notificationCenterData; }
    public void setNotificationCenterData(NotificationCenterData notificationCenterData) { this.notificationCenterData = notificationCenterData; }
    public com.google.gson.JsonObject getStoreQRPopupData() { return storeQRPopupData; }
    public void setStoreQRPopupData(com.google.gson.JsonObject storeQRPopupData) { this.storeQRPopupData = storeQRPopupData; }
    public com.google.gson.JsonObject getFloating() { return floating; }
    public void setFloating(com.google.gson.JsonObject floating) { this.floating = floating; }
    public com.google.gson.JsonObject getRiderTrackingConfig() { return riderTrackingConfig; }
    public void setRiderTrackingConfig(com.google.gson.JsonObject riderTrackingConfig) { this.riderTrackingConfig = riderTrackingConfig; }
    public com.google.gson.JsonObject getTrackConfig() { return trackConfig; }
    public void setTrackConfig(com.google.gson.JsonObject trackConfig) { this.trackConfig = trackConfig; }
    public com.google.gson.JsonObject getFireStoreStatusEnable() { return fireStoreStatusEnable; }
    public void setFireStoreStatusEnable(com.google.gson.JsonObject fireStoreStatusEnable) { this.fireStoreStatusEnable = fireStoreStatusEnable; }
    public java.util.List<String> getPrepTimeOrderMode() { return prepTimeOrderMode; }
    public java.util.List<AddressTypeConfig> getAddressTypeConfig() { return addressTypeConfig; }
    public void setPrepTimeOrderMode(java.util.List<String> prepTimeOrderMode) { this.prepTimeOrderMode = prepTimeOrderMode; }
    public com.google.gson.JsonObject getCouponConfig() { return couponConfig; }
    public void setCouponConfig(com.google.gson.JsonObject couponConfig) { this.couponConfig = couponConfig; }
    public com.google.gson.JsonObject getBuildingVillaAddressType() { return buildingVillaAddressType; }
    public void setBuildingVillaAddressType(com.google.gson.JsonObject buildingVillaAddressType) { this.buildingVillaAddressType = buildingVillaAddressType; }
    public com.google.gson.JsonObject getOrderEtaMessageConfig() { return orderEtaMessageConfig; }
    public void setOrderEtaMessageConfig(com.google.gson.JsonObject orderEtaMessageConfig) { this.orderEtaMessageConfig = orderEtaMessageConfig; }
    private MultiStepper multiStepper;
    public MultiStepper getMultiStepper() { return multiStepper; }
    /** The store map's QR, store-list and map buttons, and its store count text ("{numberOfStores} store(s) near {noun}"). */
    private boolean mapEnableQr, mapEnableStoreList, mapEnableMap;
    private String mapStoreNearTextEn, mapStoreNearTextAr;
    public String getMapStoreNearTextEn() { return mapStoreNearTextEn; }
    public String getMapStoreNearTextAr() { return mapStoreNearTextAr; }
    public boolean isMapEnableQr() { return mapEnableQr; }
    public boolean isMapEnableStoreList() { return mapEnableStoreList; }
    public boolean isMapEnableMap() { return mapEnableMap; }
}
