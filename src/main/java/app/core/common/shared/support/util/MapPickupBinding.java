package app.core.common.shared.support.util;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.kfc.egypt.R;
import com.torlevex.qr.ui.QRCodeReaderView;

/** The views of the pickup map screen (layout fragment_map_based_delivery_pickup). */
public final class MapPickupBinding {
    public final View root;
    public final View noStoreView;
    public final RecyclerView storeRecyclerView;
    public final View centerView;
    public final View bottomSheetContainer;
    public final View storeLabel;
    public final Button proceed;
    public final TextView timingText;
    public final FrameLayout mapContainer;
    public final View mapContentGroup;
    public final View overlay;
    public final View bottomPanel;
    public final View socialView;
    public final View qrButton;
    public final View progressPickupStore;
    public final View layoutOutOfServiceArea;
    public final View selectStoreButton;
    public final View locationButton;
    public final View listButton;
    public final View closeButton;
    public final TextView landmarkMessage;
    public final TextView actionButton;
    public final SearchBar searchBar;
    public final ModeServices modeServices;
    public final SearchLandmark layoutSearchLandmark;
    public final OrderModeUnavailable layoutOrderModeUnavailable;
    public final NoLocation noLocation;
    public final ShimmerHeader shimmerHeader1;
    public final CenterPin viewMapCenterPin;
    public final PickupHint viewPickupCenterHint;
    public final Header headerLayout;
    public final ScanQr scanQr;
    public final QrScanner scanQRView;

    private MapPickupBinding(View root) {
        this.root = root;
        this.noStoreView = root.findViewById(R.id.countChangeBottomView);
        this.storeRecyclerView = root.findViewById(R.id.rv_stores);
        this.centerView = root.findViewById(R.id.center_view);
        this.bottomSheetContainer = root.findViewById(R.id.bottomStoreListView);
        this.storeLabel = root.findViewById(R.id.store_label);
        this.proceed = root.findViewById(R.id.btn_proceed);
        this.timingText = root.findViewById(R.id.tv_store_count);
        this.mapContainer = root.findViewById(R.id.fl_map_container);
        this.mapContentGroup = root.findViewById(R.id.mapGroupContainer);
        this.overlay = root.findViewById(R.id.overlay);
        this.bottomPanel = root.findViewById(R.id.bottomPanel);
        this.socialView = root.findViewById(R.id.socialView);
        this.qrButton = root.findViewById(R.id.scanQR);
        this.progressPickupStore = root.findViewById(R.id.progressPickupStore);
        this.layoutOutOfServiceArea = root.findViewById(R.id.layoutOutOfServiceArea);
        this.selectStoreButton = root.findViewById(R.id.btn_proceed);
        this.locationButton = root.findViewById(R.id.iv_current_loc);
        this.listButton = root.findViewById(R.id.tv_store_count);
        this.closeButton = root.findViewById(R.id.txtOkBtn);
        this.landmarkMessage = root.findViewById(R.id.txtMesage);
        this.actionButton = root.findViewById(R.id.txtOkBtn);
        this.searchBar = new SearchBar(root.findViewById(R.id.toolbarmap));
        this.modeServices = new ModeServices(root.findViewById(R.id.modeServices));
        this.layoutSearchLandmark = new SearchLandmark(root.findViewById(R.id.layoutSearchLandmark));
        this.layoutOrderModeUnavailable = new OrderModeUnavailable(root.findViewById(R.id.orderMode));
        this.noLocation = new NoLocation(root.findViewById(R.id.searchError));
        this.shimmerHeader1 = new ShimmerHeader(root.findViewById(R.id.shimmerHeader1));
        this.viewMapCenterPin = new CenterPin(root.findViewById(R.id.viewMapCenterPin));
        this.viewPickupCenterHint = new PickupHint(root.findViewById(R.id.viewPickupCenterHint));
        this.headerLayout = new Header(root.findViewById(R.id.infoContainer));
        this.scanQr = new ScanQr(root);
        this.scanQRView = new QrScanner(root.findViewById(R.id.scanQRView));
    }

    public static MapPickupBinding bind(View root) {
        return new MapPickupBinding(root);
    }

    /** The search bar on top of the map (toolbarmap). */
    public static final class SearchBar {
        public final View root;
        public final AutoCompleteTextView searchInput;
        public final View searchContainer;
        public final View searchButton;
        public final View searchBar;
        public final View scanQrButton;
        public final View filterButton;
        public final ImageView countryFlag;
        public final View storeListButton;
        public final View mapButton;
        public final View searchIcon;
        public final View pickupHint;
        public final View footerLayout;
        public final View clearButton;
        public final View backButton;
        public final View actionButton;

        SearchBar(View root) {
            this.root = root;
            this.searchInput = root.findViewById(R.id.searchInput);
            this.searchContainer = root.findViewById(R.id.searchContainer);
            this.searchButton = root.findViewById(R.id.searchButton);
            this.searchBar = root.findViewById(R.id.searchBarField);
            this.scanQrButton = root.findViewById(R.id.scanQrButton);
            this.filterButton = root.findViewById(R.id.filterButton);
            this.countryFlag = root.findViewById(R.id.imgCountryImage);
            this.storeListButton = root.findViewById(R.id.storeListButton);
            this.mapButton = root.findViewById(R.id.mapButton);
            this.searchIcon = root.findViewById(R.id.searchIcon);
            this.pickupHint = root.findViewById(R.id.pickupHint);
            this.footerLayout = root.findViewById(R.id.footerLayout);
            this.clearButton = root.findViewById(R.id.imgClearIcon);
            this.backButton = root.findViewById(R.id.arrowIcon);
            this.actionButton = root.findViewById(R.id.searchActionButton);
        }
    }

    /** The selected store's services and offline state. */
    public static final class ModeServices {
        public final View container;
        public final TextView imgStoreofflineservices;
        public final View img;
        public final View image;
        public final View serviceavailable;
        public final View serviceunavailable;
        public final TextView tvStoreName;
        public final TextView storeOfflineTitle;
        public final TextView storeOfflineMessage;

        ModeServices(View root) {
            this.container = root;
            this.imgStoreofflineservices = root.findViewById(R.id.imgStoreofflineservices);
            this.img = root.findViewById(R.id.img);
            this.image = root.findViewById(R.id.image);
            this.serviceavailable = root.findViewById(R.id.serviceavailable);
            this.serviceunavailable = root.findViewById(R.id.serviceunavailable);
            this.tvStoreName = root.findViewById(R.id.tvStoreName);
            this.storeOfflineTitle = root.findViewById(R.id.storeOfflineTitle);
            this.storeOfflineMessage = root.findViewById(R.id.storeOfflineMessage);
        }
    }

    /** The landmark search card. */
    public static final class SearchLandmark {
        public final MaterialCardView cardSearch;
        public final View searchContainer;
        public final View ivSearchError;
        public final TextView tvSearchLandmark;
        public final EditText etSearchLandmark;

        SearchLandmark(View root) {
            this.cardSearch = (MaterialCardView) root;
            this.searchContainer = root.findViewById(R.id.landmarkSearchContainer);
            this.ivSearchError = root.findViewById(R.id.ivSearchError);
            this.tvSearchLandmark = root.findViewById(R.id.txtSearchLandmark);
            this.etSearchLandmark = root.findViewById(R.id.etSearchLandmark);
        }
    }

    /** The order-mode popup (orderMode). */
    public static final class OrderModeUnavailable {
        public final TextView tvNotAvailable;
        public final TextView tvOrderModeMessage;

        OrderModeUnavailable(View root) {
            this.tvNotAvailable = root.findViewById(R.id.orderModeNotAvailable);
            this.tvOrderModeMessage = root.findViewById(R.id.txtSelectOrderMode);
        }
    }

    /** The no-results view of the search (searchError). */
    public static final class NoLocation {
        public final TextView messageText;
        public final TextView emptyText;
        public final View primaryButton;
        public final View secondaryButton;

        NoLocation(View root) {
            this.messageText = root.findViewById(R.id.noLocationMessage);
            this.emptyText = root.findViewById(R.id.noLocationEmpty);
            this.primaryButton = root.findViewById(R.id.btn_loc_per_on_search);
            this.secondaryButton = root.findViewById(R.id.txtSelectManually);
        }
    }

    public static final class ShimmerHeader {
        public final ShimmerFrameLayout shimmer;

        ShimmerHeader(View root) {
            this.shimmer = (ShimmerFrameLayout) root;
        }
    }

    public static final class CenterPin {
        public final View locationPin;

        CenterPin(View root) {
            this.locationPin = root;
        }
    }

    public static final class PickupHint {
        public final View llPickupHint;

        PickupHint(View root) {
            this.llPickupHint = root;
        }
    }

    public static final class Header {
        public final View container;

        Header(View root) {
            this.container = root;
        }
    }

    public static final class ScanQr {
        public final View scanButton;

        ScanQr(View root) {
            this.scanButton = root.findViewById(R.id.btnStoreManually);
        }
    }

    /** The QR scanner panel (scanQRView). */
    public static final class QrScanner {
        public final View scannerContainer;
        public final QRCodeReaderView qrCodeView;

        QrScanner(View root) {
            this.scannerContainer = root;
            this.qrCodeView = root.findViewById(R.id.qr_code_view);
        }
    }
}
