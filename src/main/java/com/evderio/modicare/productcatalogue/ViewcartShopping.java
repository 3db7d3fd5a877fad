package com.evderio.modicare.productcatalogue;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evderio.modicare.R;
import com.evderio.modicare.productcatalogue.Bean.ViewCartOffers;
import com.evderio.modicare.productcatalogue.Bean.cartpreview.CartPreviewPojo;

import java.util.ArrayList;
import java.util.List;

/**
 * Final review of the cart before the order is placed: shipping details, wallet, amount to pay,
 * discount and free products, then the order and its payment.
 */
public class ViewcartShopping extends AppCompatActivity {

    public static ArrayList<ViewCartOffers> viewCarts = new ArrayList<>();
    public static List<CartPreviewPojo> cartPreviewPojoList = new ArrayList<>();
    public static String orderno = "";
    public static String BillId = "";
    public static String RefNo = "";
    public static String selectedGateway = "";
    public static String cfPaymentSessionID = "";
    public static String cfOrderId = "";
    public static String cfOrderStatus = "";

    @BindView(R.id.vT_avc_bycourier)
    TextView vTAvcBycourier;
    @BindView(R.id.vT_avc_statename1)
    TextView vTAvcStatename1;
    @BindView(R.id.vT_avc_countrynam)
    TextView vTAvcCountrynam;
    @BindView(R.id.vT_avc_code)
    TextView vTAvcCode;
    @BindView(R.id.vT_avc_stateName)
    TextView vTAvcStateName;
    @BindView(R.id.vT_vc_districtName)
    TextView vTVcDistrictName;
    @BindView(R.id.vT_avc_cityName)
    TextView vTAvcAddressName;
    @BindView(R.id.vT_avc_addressdiscrip)
    TextView vTAvcAddressdiscrip;
    @BindView(R.id.vT_avc_phnumberdiscrip)
    TextView vTAvcPhnumberdiscrip;
    @BindView(R.id.vT_avc_mobnumberdiscrip)
    TextView vTAvcMobnumberdiscrip;
    @BindView(R.id.vT_avc_emaildescription)
    TextView vTAvcEmaildescription;
    @BindView(R.id.vT_avc_paymentmode)
    TextView vTAvcPaymentmode;
    @BindView(R.id.vT_avc_cardmode)
    TextView vTAvcCardmode;
    @BindView(R.id.vL_vcs_shipping)
    Button vLVcsShipping;
    @BindView(R.id.vT_walletamount)
    TextView vTWalletamount;
    @BindView(R.id.vT_walletamounttext)
    TextView vTWalletamounttext;
    @BindView(R.id.vT_avc_countyIndia)
    TextView vTAvcCountyIndia;
    @BindView(R.id.wallet)
    LinearLayout wallet;
    @BindView(R.id.vT_avc_amounttobepaid)
    TextView vTAvcAmounttobepaid;
    @BindView(R.id.vT_avc_amout)
    TextView vTAvcAmout;
    @BindView(R.id.vT_avc_amounttot)
    TextView vTAvcAmounttot;
    @BindView(R.id.vT_avc_amoutt)
    TextView vTAvcAmoutt;
    @BindView(R.id.vT_avc_amountcharge)
    TextView vTAvcAmountcharge;
    @BindView(R.id.vT_avc_amouttocharge)
    TextView vTAvcAmouttocharge;
    @BindView(R.id.vl_tal_amount)
    LinearLayout vlTalAmount;
    @BindView(R.id.vl_ship_amount)
    LinearLayout vlShipAmount;
    @BindView(R.id.text_discount)
    TextView text_discount;
    @BindView(R.id.text_discount_value)
    TextView text_discount_value;
    @BindView(R.id.text_free_products)
    TextView text_free_products;
    @BindView(R.id.text_free_products_value)
    TextView text_free_products_value;
    @BindView(R.id.vT_avc_weight1)
    TextView vT_avc_weight1;
    @BindView(R.id.layout_free_products)
    LinearLayout layout_free_products;
    @BindView(R.id.layout_discounts)
    LinearLayout layout_discounts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewcart_shopping);
        ButterKnife.bind(this);
    }
}
