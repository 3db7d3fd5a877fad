/*
 * Shows the products of one master category as a vertical list, narrows them by subcategory or by
 * a name-or-code search, and adds chosen items to a cart over the network. onCreate reads the
 * category id from the intent, fills a subcategory spinner from the local database, then
 * refreshServiceCall starts GetProducts, whose callService sends a Retrofit request and fills two
 * lists. productBeanList keeps every fetched product; productList holds what ShopCartAdapter
 * shows. filter and categorySorting rebuild productList from productBeanList, so the fetch must
 * finish before they can show anything. An add-to-cart tap goes through a dual-MRP lookup, a
 * one-unit check for one product code, or straight to Addtocart, and afterwards AsyncViewCart
 * reloads the cart count into static fields that other activities also use.
 */
package com.evderio.modicare.productcatalogue;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector.OnGestureListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.home.DashboardActivity;
import com.evderio.modicare.productcatalogue.Bean.Category;
import com.evderio.modicare.productcatalogue.Bean.ProductBean;
import com.evderio.modicare.productcatalogue.Bean.ViewCartOffers;
import com.evderio.modicare.retrofit.ProductDetail;
import com.evderio.modicare.productcatalogue.Bean.notifyme.NotifyMeBody;
import com.evderio.modicare.productcatalogue.Bean.notifyme.NotifyMeResponse;
import com.evderio.modicare.productcatalogue.apicalls.CheckIfProductAddable;
import com.evderio.modicare.productcatalogue.apicalls.dualmrp.GetDualMRP;
import com.evderio.modicare.productcatalogue.popups.DualMRPAlert;
import com.evderio.modicare.productcatalogue.popups.DualMRPDialog;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.ShopByCategoryPojo;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.ShoppingUtils;
import com.evderio.modicare.utils.Utils;
import com.evderio.modicare.utils.WebServices;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnClickListener so that initializeView can pass this activity as the click handler
 * for the subcategory selector and the price label, both handled in onClick below.
 */
public class ProductListActivity extends Activity implements OnClickListener {

	/**
	 * Set to this in onCreate, so it points at the most recently created instance for code that
	 * reaches this screen statically.
	 */
	public static ProductListActivity productListActivity;

	LinearLayout logo_layout;

	RecyclerView shopping_gridview;
	TextView title, vT_TLS_cartCount;
    ImageView close_ad, imgClose;
    String productlistno;

	// made in onCreate: Helper_UI reads the database path from the context, which is not attached yet here
	Helper_UI helper;
	int counter = 1;
	String resultrem = "";

	/**
	 * Static and handed by reference to ShopCartAdapter, so clearing or filling this list and then
	 * calling notifyDataSetChanged changes the rows on screen without a new adapter.
	 */
	public static List<ProductBean> productList = new ArrayList<>();
    /**
     * The full result of the last fetch; filters read from it and never remove from it, so
     * clearing the search can restore the whole set without a new request.
     */
    public List<ProductBean> productBeanList = new ArrayList<>();

	int i;

	String mProductID, quantity, rslt;
	/**
	 * Filled by isValidUser from the cart-detail response; its size becomes
	 * ProductCatalogueActivity.sizecart, which drives the cart badge.
	 */
	public static ArrayList<ViewCartOffers> viewCarts;
	private GridView categoryGrid;
	private ShopCartAdapter adapter;
	/**
	 * The "loginPrefs" store, read here for "SESSIONID", in onResume for "mca" and in the
	 * notify-me request for "email".
	 */
	private SharedPreferences broadcastshare;
	private Editor broadPrefsEditor;
	String mProductRemove, SESSION_ID;
	private PopupWindow window;
	private final static String PRODUCT_LIST = "PRODUCT_LIST";
	String mcaNo;
	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	/**
	 * One progress dialog shared by GetProducts, Addtocart and the notify-me request; each new
	 * operation replaces it, and onPause dismisses it and sets it to null, which is why every
	 * callback checks for null first.
	 */
	private ProgressDialog dialog = null;
	/**
	 * mMasterCategoryId comes from the intent (-1 when absent); an mSubCategoryId of 0 means "all
	 * subcategories" to filter and to the spinner handler.
	 */
	private int selectedCategoryId = -1, selectedSubCategorieId = -1,
			mMasterCategoryId, mSubCategoryId = 0;
	int selectedSubCategories = -1;
	private TextView vT_AP_subCategory, vT_AC_subCategoryName, vT_AP_price;
	private ImageView vT_AP_filterDropdown, vI_AP_subCategory, vI_AP_price;
	private LinearLayout llSelectSubCategory;
	private TextView swipeFilter;
	private ListView subCategoryList;

	private static final int SWIPE_MIN_DISTANCE = 25;
	/**
	 * Vertical travel in pixels beyond which onFling returns early.
	 */
	private static final int SWIPE_MAX_OFF_PATH = 300;
	private static final int SWIPE_THRESHOLD_VELOCITY = 25;

	private GestureDetectorCompat mDetector;
	private Dialog mZones;

	SubCatAdapter mSortingAdapter;

	private static final int DOWN = 0;
	private static final int UP = 1;

	private ArrayList<String> subcatlist;
	/**
	 * mSubCategory holds the database rows for the current master category; spinner positions are
	 * one higher than indexes here because "All" sits at position 0.
	 */
	private List<Category> mCategory, mSubCategory = new ArrayList<>();
	private List<Category> subCategoryDetails;
	private EditText searchView;
	private String selectedCategoryname;
	ConstraintLayout vR_TLS_viewCartLayout;
    PopupWindow windows;
    Spinner spinnerSubCat;
    ArrayAdapter<String> spinSubCatAdapter;

	RelativeLayout parentLayout;
    /**
     * The subcategory segment of the product request path. It stays "0" unless subcatlist has
     * entries, which callService joins with "S", for example ["4","9"] becomes "4S9".
     */
    String mSubCategoryId1 = "0";
	RelativeLayout relativelayoffer;
	ListView offerlist;
	OfferListAdapter offerListAdapter;

	int catcount = 0;

	boolean isnewuser = false;
	boolean isoffertaken = false;
	boolean catsat = false;
	boolean loadingp = false;

	/**
	 * Time from SystemClock.elapsedRealtime of the last accepted subcategory-selector click, used
	 * for the 1000 ms guard in onClick.
	 */
	private long mLastClickTime = 0;
	/**
	 * setGridAdapter scrolls the list to this position only when it is 0 or above.
	 */
	int mSelectPosition = -1;
	ArrayList<String> subCatListForDisplay = new ArrayList<>();
    ConnectionDetector connectionDetector;

	/**
	 * Static flag read in onResume; any value other than "1" makes onResume rebuild the list
	 * adapter.
	 */
	public static String ordersaved = "1";
	/**
	 * The steps are ordered: helper is built once the context is attached, the window features are
	 * requested before setContentView, and the list is set up only when an MCA number exists;
	 * otherwise the dashboard opens and finishAffinity closes this task's activities.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		helper = new Helper_UI(this);
		// requestWindowFeature has to run before setContentView, or Android throws when the
		// feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_shop_cart);

        vR_TLS_viewCartLayout = findViewById(R.id.vR_TLS_viewCartLayout);
        vT_TLS_cartCount = findViewById(R.id.vT_TLS_cartCount);

        vR_TLS_viewCartLayout.setOnClickListener(v -> {

            startActivity(new Intent(ProductListActivity.this,ViewCartActivity.class));
            overridePendingTransition(0, 0);
        });

        connectionDetector = new ConnectionDetector(getApplicationContext());

		// Gives ShoppingUtils the names of the static values this screen relies on; onResume
		// passes the same list again when the screen returns.
		ShoppingUtils.checkForLostStatics(ProductListActivity.this, PRODUCT_LIST,
				Arrays.asList("mscidall", "mscnamef", "Utilsdownlinemac", "UtilsOrder"));

		mcaNo = Utils.getMCANumber(ProductListActivity.this, PRODUCT_LIST);

		parentLayout = findViewById(R.id.parentLayout);
		imgClose=findViewById(R.id.imgClose);
		searchView = findViewById(R.id.sv_searchview);
		TextView categoryName = findViewById(R.id.categoryName);
        // The search box filters only once productBeanList holds data, so typing before the fetch
        // finishes does nothing and filter never calls notifyDataSetChanged on a null adapter.
        searchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable searchText) {
                Log.d(PRODUCT_LIST, "afterTextChanged called!");
                String text = searchText.toString();
                if (productBeanList != null && productBeanList.size() > 0) {
                    filter(text);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        imgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls Activity's own back handling directly, skipping this class's onBackPressed
                // override that first closes open popups.
                ProductListActivity.super.onBackPressed();
            }
        });

        productListActivity = this;

        windows = new PopupWindow(this);
        hideSoftKeyboard();

        broadcastshare = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);

        broadPrefsEditor = broadcastshare.edit();

        SESSION_ID = broadcastshare.getString("SESSIONID", "");

        // Tapping empty space on the root layout hides the soft keyboard using that view's window
        // token.
        parentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        if (ModiCareUtils.getMAC_num() == null) {
            startActivity(new Intent(this, DashboardActivity.class));
            finishAffinity();
        } else {
            // When the extra is missing, both mMasterCategoryId and selectedCategoryId become -1,
            // and that -1 is used for the database lookup and the request path.
            mMasterCategoryId = getIntent().getIntExtra("MASTERCATEGORYID", -1);
            Log.d(PRODUCT_LIST, "mMasterCategoryId from intent - " + mMasterCategoryId);
            selectedCategoryId = mMasterCategoryId;

            selectedCategoryname = getIntent().getStringExtra("Categoryname");
            if(!TextUtils.isEmpty(selectedCategoryname)) {
                categoryName.setText(getIntent().getStringExtra("Categoryname"));
            }

            // A second Helper_UI on the application context reads the two offer flags; any
            // exception is swallowed and leaves both at their field defaults of false.
            try {
                Helper_UI offerHelper = new Helper_UI(getApplicationContext());
                offerHelper.openDataBase();
                isoffertaken = offerHelper.getisoffertaken("false");
                isnewuser = offerHelper.getisnewuser("true");
                offerHelper.close();
            } catch (Exception e) {
            }

            // callService reads subcatlist, which initializeView creates, so refreshServiceCall
            // must come after initializeView or the request path cannot be built. initDetector
            // also has to run before the first touch on swipeFilter, whose listener calls
            // mDetector.
            populateSubCategories();
            initializeImageLoader();
            initializeView();
            initDetector();

            refreshServiceCall();
        }
	}

    /**
     * Builds the spinner list as "All", then one name per subcategory, then a hint entry. The hint
     * is hidden from the count but selected at start. Any exception from the database or the views
     * is caught at the end, which leaves the spinner without an adapter and shows no message.
     */
    private void populateSubCategories() {
        // collect subcategories; and store it in mSubCategory
        try {
            helper.openDataBase();
            mSubCategory = helper.getSubCategoryByCategoryId(mMasterCategoryId);
            helper.close();

            if (mSubCategory != null && mSubCategory.size() != 0) {
                Log.d(PRODUCT_LIST, "mSubCategory list initialized - " + mSubCategory.size());

                // Category Spinner initialization
                spinnerSubCat = findViewById(R.id.spinnerSubCat);

                subCatListForDisplay.add("All");
                Log.d(PRODUCT_LIST, "subCatListForDisplay All SET - " +
                        subCatListForDisplay.get(0));

                for (Category subCategory : mSubCategory) {
                    subCatListForDisplay.add(subCategory.getmSubCategoryname());
                }
                Log.d(PRODUCT_LIST, "subCatListForDisplay initialized - " +
                        subCatListForDisplay.size());

                // ArrayAdapter keeps the list it is given, so the later add of the hint lands in
                // subCatListForDisplay itself. With 3 subcategories the list is ["All", a, b, c,
                // hint], size 5; getCount gives 4 and setSelection(4) picks the hint.
                spinSubCatAdapter = new ArrayAdapter<String>(ProductListActivity.this,
                        R.layout.spinner_selected_item_grey, R.id.tvSpinner, subCatListForDisplay) {

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View view = super.getView(position, convertView, parent);
                        // The selected view can be asked for the hint's index, which equals
                        // getCount(), and then shows the hint text.
                        if (position == getCount()) {
                            ((TextView) view.findViewById(R.id.tvSpinner)).setText("Select Sub Category");
                        }
                        return view;
                    }

                    @Override
                    public int getCount() {
                        // don't display last item. It is used for hint.
                        return super.getCount() - 1;
                    }

                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        View view = super.getDropDownView(position, convertView, parent);
                        // Only the row at the spinner's current selection gets the darker grey
                        // background in the open dropdown.
                        if (position == spinnerSubCat.getSelectedItemPosition()) {
                            view.setBackgroundColor(ContextCompat.getColor(ProductListActivity.this, R.color.grey_spinner));
                        } else {
                            view.setBackgroundColor(ContextCompat.getColor(ProductListActivity.this, R.color.grey));
                        }
                        return view;
                    }
                };

                spinSubCatAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_grey);
                spinSubCatAdapter.add("Select Sub Category");
                spinnerSubCat.setAdapter(spinSubCatAdapter);
                // Selecting the hint index makes the spinner show the hint first; the listener's
                // first callback then lands in the hint branch.
                spinnerSubCat.setSelection(spinSubCatAdapter.getCount());

                spinnerSubCat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    // Every branch clears the search box first, which fires afterTextChanged and
                    // runs filter("") with the old mSubCategoryId; whatever the branch does next
                    // decides the final list. For position 2, actualPosition is 1 and
                    // mSubCategory.get(1) gives the id.
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        Log.d(PRODUCT_LIST, "onItemSelected - position - " + position);
                        // Select All if selection is Select Sub Category
                        if (spinnerSubCat.getSelectedItemPosition() == subCatListForDisplay.size() - 1 &&
                                spinnerSubCat.getSelectedItem().equals("Select Sub Category")) {
                            // The hint branch only resets the id and sends no request, since
                            // onCreate already started the first fetch.
                            searchView.setText("");
                            mSubCategoryId = 0;
                        }
                        // Category change to all if selected All (first position)
                        else if (subCatListForDisplay.get(position).equals("All")) {
                            searchView.setText("");
                            mSubCategoryId = 0;
                            productList.clear();
                            // "All" fetches the whole category from the server again instead of
                            // copying productBeanList.
                            refreshServiceCall();
                        } else {
                            searchView.setText("");
                            Log.d(PRODUCT_LIST, "Sub Category selected - " +
                                    spinnerSubCat.getSelectedItem() + " - position - " + position);

                            String option = String.valueOf(spinnerSubCat.getSelectedItem());
                            int actualPosition = position - 1;
                            Log.d(PRODUCT_LIST, "Actual Position selected - " +
                                    option + " - position - " + actualPosition);

                            mSubCategoryId = mSubCategory.get(actualPosition).getmSubCategoryId();
                            // An empty subcatlist makes callService leave mSubCategoryId1 at its
                            // current value on the next fetch.
                            subcatlist = new ArrayList<String>();
                            subcatlist.clear();
                            categorySorting();
                        }
                    }

                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            } else {
                SnackBar.makeText(this, "No Subcategories", 0).show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Scales to exactly the given size, whatever the aspect ratio; height comes before width in
     * the parameters. For a 200×100 bitmap with newHeight 50 and newWidth 50, scaleWidth is 0.25
     * and scaleHeight 0.5. The false flag turns off bitmap filtering while scaling.
     */
    public static Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// create a bitmap matrix for manipulation
		Matrix matrix = new Matrix();
		// resize the bitmap
		matrix.postScale(scaleWidth, scaleHeight);
		// recreate the new Bitmap
		bm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
		return bm;
	}

	/**
	 * Sets up the Universal Image Loader singleton with default settings; the display options show
	 * the launcher icon while loading, for an empty URI and on failure, and cache images in memory
	 * and on disk.
	 */
	private void initializeImageLoader() {
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		try {
			options = new DisplayImageOptions.Builder()
					.showStubImage(R.mipmap.ic_launcher)
					.showImageForEmptyUri(R.mipmap.ic_launcher)
					.showImageOnFail(R.mipmap.ic_launcher).cacheInMemory()
					.cacheOnDisc().bitmapConfig(Bitmap.Config.ARGB_8888).build();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets up the cart badge, the hidden offer list, the filter controls and the product list.
	 * AsyncViewCart calls it again after a cart refresh, which also replaces subcatlist with a new
	 * empty list and rebuilds the offer adapter.
	 */
	private void initializeView() {
		// Both branches do the same thing: hide the badge when sizecart is 0, otherwise show the
		// count and spin it around the Y axis forever, one turn per 3600 ms.
		if (ModiCareUtils.LOGIN != null && ModiCareUtils.LOGIN.equalsIgnoreCase("MCALOGIN")) {

			if (ProductCatalogueActivity.sizecart==0){
                vT_TLS_cartCount.setVisibility(View.GONE);}
			else {
				int count = ProductCatalogueActivity.sizecart;
                vT_TLS_cartCount.setVisibility(View.VISIBLE);
                vT_TLS_cartCount.setText(count + "");
				ObjectAnimator rotate = ObjectAnimator.ofFloat(vT_TLS_cartCount, "rotationY", 0f, 360f);
				rotate.setDuration(3600);
				rotate.setRepeatCount(ObjectAnimator.INFINITE);
				rotate.setInterpolator(new AccelerateDecelerateInterpolator());
				rotate.start();
			}
		} else {

			if (ProductCatalogueActivity.sizecart==0)
                vT_TLS_cartCount.setVisibility(View.GONE);
			else {
				int count = ProductCatalogueActivity.sizecart;
                vT_TLS_cartCount.setVisibility(View.VISIBLE);
                vT_TLS_cartCount.setText(count + "");
				ObjectAnimator rotate = ObjectAnimator.ofFloat(vT_TLS_cartCount, "rotationY", 0f, 360f);
				rotate.setDuration(3600);
				rotate.setRepeatCount(ObjectAnimator.INFINITE);
				rotate.setInterpolator(new AccelerateDecelerateInterpolator());
				rotate.start();
			}

		}
		relativelayoffer = findViewById(R.id.relativelayoffer);
		offerlist = findViewById(R.id.vL_PL_offerproduct);

		// Multiplying the scroll friction by 4000 makes a fling on the offer list stop almost at
		// once, so it moves only through smoothScrollToPosition.
		offerlist.setFriction(ViewConfiguration.getScrollFriction() * 4000);

		offerListAdapter = new OfferListAdapter();
		offerlist.setAdapter(offerListAdapter);
		relativelayoffer.setVisibility(View.GONE);
		offerlist.setEnabled(false);

		close_ad= findViewById(R.id.close_add);
		close_ad.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				relativelayoffer.setVisibility(View.GONE);
			}
		});
		swipeFilter = findViewById(R.id.swipeFilter);
		// The touch is passed to mDetector, whose onDown returns true so the view keeps getting
		// the rest of the gesture.
		swipeFilter.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return mDetector.onTouchEvent(event);
			}
		});

		subcatlist = new ArrayList<String>();

		vT_AP_price = findViewById(R.id.vT_AP_price);
		vT_AP_filterDropdown = findViewById(R.id.vT_AP_filterDropdown);

		llSelectSubCategory = findViewById(R.id.llSelectSubCategory);
		vT_AP_subCategory = findViewById(R.id.vT_AP_subCategory);
		vI_AP_price = findViewById(R.id.vI_AP_price);
        // set listeners
        vT_AP_filterDropdown.setOnClickListener(this);
        llSelectSubCategory.setOnClickListener(this);
		vT_AP_price.setOnClickListener(this);

		shopping_gridview = findViewById(R.id.vG_shopping_gridview);
		// With splitting off, touches cannot go to two rows at once, so two add buttons cannot be
		// pressed together.
		shopping_gridview.setMotionEventSplittingEnabled(false);
		shopping_gridview.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

				inputManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
				// Returning false lets the list keep handling the touch for scrolling and row taps
				// after the keyboard is hidden.
				return false;
			}
		});

	}

	/**
	 * Sets the subcategory and price labels back to black; a successful fetch calls this before
	 * rebuilding the list.
	 */
	private void resetFilters() {
		vT_AP_subCategory.setTextColor(getResources().getColor(R.color.black_text));
		vT_AP_price.setTextColor(getResources().getColor(R.color.black_text));
	}

	/**
	 * Rebuilds productList with the products whose subcategory id equals mSubCategoryId and sets a
	 * new adapter. With products in subcategories [3, 5, 3] and mSubCategoryId 3, two products
	 * remain; an id that matches none gives an empty list.
	 */
	private void categorySorting() {
		if (productList != null) {
			catsat = true;
			productList.clear();
			for (ProductBean product : productBeanList) {
				if (product.getmSubCategoryId() == mSubCategoryId) {
					productList.add(product);
				}
			}
			setGridAdapter();
		}
	}

	/**
	 * A new adapter is made only for a non-empty productList. Otherwise the previous adapter, or
	 * null before the first load, is set again, and it shows the now-empty shared list.
	 */
	private void setGridAdapter() {
		if (productList != null && productList.size() > 0) {
			shopping_gridview.setLayoutManager(new LinearLayoutManager(this,
					LinearLayoutManager.VERTICAL, false));
			adapter = new ShopCartAdapter(getApplicationContext(), productList);
		}
		shopping_gridview.setAdapter(adapter);
		if(mSelectPosition > -1)
			shopping_gridview.scrollToPosition(mSelectPosition);
	}

	/**
	 * Uses the thread-pool executor so GetProducts does not wait behind other AsyncTasks on the
	 * default serial executor.
	 */
	public void refreshServiceCall() {
		if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
			new GetProducts().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			SnackBar.makeText(ProductListActivity.this, "Please check internet",
					0).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
            case R.id.llSelectSubCategory:
                // Mis-clicking prevention, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    Log.d(PRODUCT_LIST, "returned on double click");
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                if (productBeanList == null || productBeanList.size() == 0) {
                    SnackBar.makeText(this,
                            "No products are available for this category",
                            0).show();
                    return;
                }

                // reload the subcategories of the selected master category
                try {
                    helper.openDataBase();
                    mSubCategory = helper.getSubCategoryByCategoryId(mMasterCategoryId);
                    helper.close();
                } catch (Exception e) {
                }

                if (mSubCategory != null && mSubCategory.size() != 0) {
                    popupSubCategory();
                } else {
                    SnackBar.makeText(this, "No Subcategories", 0).show();
                }
                break;

            case R.id.vT_AP_price:
                if (vT_AP_price.getTag().toString().equals("asc")) {
                    vT_AP_price.setTag("desc");
                } else {
                    vT_AP_price.setTag("asc");
                }
                break;
        }
	}

    /**
     * Lowercases with the default locale and matches the product name first, then the code, so
     * each product is added at most once. For "Ab", a product named "Tablet" matches on its name.
     * Empty text brings back the whole list or hands over to categorySorting. adapter must exist
     * for the final notify, which the search watcher's non-empty check ensures after a load.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        Log.d(PRODUCT_LIST, "charText - " + charText);
        Log.d(PRODUCT_LIST, "charText.length - " + charText.length());

        productList.clear();
        Log.d(PRODUCT_LIST, "productBeanList.size - " + productBeanList.size());
        Log.d(PRODUCT_LIST, "mSubCategoryId - " + mSubCategoryId);

        // When the text is empty and mSubCategoryId is not 0, categorySorting clears and rebuilds
        // productList again and sets a new adapter before the notify below.
        if (charText.length() == 0) {
            // compare with mSubCategoryId
            if (mSubCategoryId == 0) {
                productList.addAll(productBeanList);
            } else {
                categorySorting();
            }
        } else {
            for (ProductBean category : productBeanList) {

                if (mSubCategoryId == 0) {
                    if (category.getmProductName().toLowerCase(Locale.getDefault()).contains(charText)) {
                        productList.add(category);
                    } else if (category.getmProductCode().toLowerCase(Locale.getDefault()).contains(charText)) {
                        productList.add(category);
                    }
                } else {
                    if (category.getmSubCategoryId() == mSubCategoryId) {
                        if (category.getmProductName().toLowerCase(Locale.getDefault()).contains(charText))
                            productList.add(category);
                        else if (category.getmProductCode().toLowerCase(Locale.getDefault()).contains(charText))
                            productList.add(category);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
        Log.d(PRODUCT_LIST, "productList.size - " + productList.size());
    }

	/**
	 * Dismissing here keeps the progress dialog from staying tied to a window that is leaving the
	 * screen; callbacks still running see null and skip cancel.
	 */
	@Override
	public void onPause() {
		super.onPause();

		if(dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
		dialog = null;
	}

    /**
     * Shows a progress dialog that cannot be cancelled, then runs callService on a worker thread.
     * callService only queues the request, so doInBackground returns early, and the dialog is
     * closed by the request's callbacks, not by onPostExecute.
     */
    private class GetProducts extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(ProductListActivity.this);
            dialog.setMessage("please wait...");
            //Showing the ProgressBar
            if (!ProductListActivity.this.isFinishing()) {
                dialog.show();
            }
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return callService();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Sends RemoveFromCart with the path IP address, MCA number, session id and mProductRemove,
     * and stores the parsed reply in resultrem. Exceptions are swallowed and the result is true in
     * every case.
     */
    private Boolean callService12() {
        try {

            WebServices apiService = new WebServices();
            JsonParserClass jsonObj = new JsonParserClass();

            String inparams = Utils.IP_ADDRESS + "/" + ModiCareUtils.getMAC_num() + "/"
                    + SESSION_ID + "/" + mProductRemove;

            String item_result = apiService.CallWebHTTPBindingService(WebServices.ApiType.ORDER_SERVICE, "RemoveFromCart/", inparams);

            if (item_result != null && item_result.length() != 0) {
                resultrem = jsonObj.parseDeleteItems(item_result, getApplicationContext());
            }

        } catch (Exception e) {

        }
        return true;
    }

    /**
     * Runs on GetProducts' worker thread. The clearing is posted to the UI thread before the
     * request is queued, so it runs before the response callbacks add the new products. It returns
     * false only when mscidall is empty.
     */
    private Boolean callService() {
        // Product list will be initialized with subCategory list.
        runOnUiThread(() -> {
            if (productList != null) {
                productList.clear();
            }
            if (productBeanList != null) {
                productBeanList.clear();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        });
        // A missing mscidall cannot form the product path. The module is closed and false returned
        // before anything is sent. The lists are still cleared on the UI thread.
        if(TextUtils.isEmpty(ProductCatalogueActivity.mscidall)) {
            runOnUiThread(() -> {
                if(dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
                Toast.makeText(ProductListActivity.this, "Please try shopping again!", Toast.LENGTH_SHORT).show();
                ShoppingUtils.closeShoppingModule();
            });
            return false;
        }
        try {
            // Joins subcatlist with "S" between entries, e.g. ["12","15","20"] gives "12S15S20";
            // when the list is empty, mSubCategoryId1 keeps its previous value, "0" at first.
            if (subcatlist.size() > 0) {
                int i = 0;
                mSubCategoryId1 = "";
                for (int j = 0; j < subcatlist.size(); j++) {
                    if (i == 0) {
                        mSubCategoryId1 = mSubCategoryId1 + subcatlist.get(j);
                        i++;
                    } else {
                        mSubCategoryId1 = mSubCategoryId1 + "S" + subcatlist.get(j);
                    }
                }
            }

            String inparams;

            // DP login with self stock puts the DP code in the third path segment, otherwise "0".
            // With category 3, subcategory "0" and mscidall "7", the non-DP path ends "3/0/0/7".
            if(Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {
                Log.d(PRODUCT_LIST, "Utils.getIsDpLogin() - true");
                Log.d(PRODUCT_LIST, "Utils.getIsDpSelfStock() - " + Utils.getIsDpSelfStock());
                inparams = mMasterCategoryId + "/" + mSubCategoryId1 + "/" + Utils.getTextDpCode()
                        + "/" + ProductCatalogueActivity.mscidall;
            } else {
                inparams = mMasterCategoryId + "/" + mSubCategoryId1 + "/0" + "/" + ProductCatalogueActivity.mscidall;
            }

            Log.d(PRODUCT_LIST, "mscidall - " + ProductCatalogueActivity.mscidall);
            Log.d(PRODUCT_LIST, "params - " + inparams);
            Log.d("PROD_PARAM_LIST", "params - " + inparams);

            // Whichever thread Retrofit calls back on, all dialog and snackbar work inside the
            // callbacks goes through runOnUiThread.
            ApiClient.getClient().create(ApiInterface.class)
                    .getShopByCatId(
                            "api/shopping/product/categories/mobile/new/" + inparams)
                    .enqueue(new Callback<List<ShopByCategoryPojo>>() {
                        @Override
                        public void onResponse(Call<List<ShopByCategoryPojo>> call, Response<List<ShopByCategoryPojo>> response) {
                            // A null body, which is what Retrofit gives for a non-successful HTTP
                            // status, and an empty list both end in the "No products" snackbar.
                            List<ShopByCategoryPojo> responseList = response.body();
                            if (responseList != null && responseList.size() > 0) {
                                try {
                                    // Opening the database here sends a
                                    // SQLiteCantOpenDatabaseException to the "No products" message
                                    // instead of a filled list; the MRP text must parse as a float
                                    // and the subcategory as an int.
                                    helper.openDataBase();
                                    Log.e("SubCat", "" + productList);
                                    List<ProductBean> category = new ArrayList<>();
                                    for (ShopByCategoryPojo shopByCategoryPojo : responseList) {
                                        ProductBean bean = new ProductBean();
                                        bean.setmProductId(shopByCategoryPojo.getProductID());
                                        bean.setmProductCode(shopByCategoryPojo.getProductCode());
                                        bean.setmDescription(shopByCategoryPojo.getProductDescription());
                                        bean.setmProductName(shopByCategoryPojo.getProductName());
                                        bean.setmPack(shopByCategoryPojo.getPack());
                                        bean.setmPictureUrl(shopByCategoryPojo.getProductImage());
                                        bean.setmProductPrice(Float.parseFloat(shopByCategoryPojo.getProductMRP()));
                                        bean.setmProductQuantity(shopByCategoryPojo.getUnitQty());
                                        bean.setmSubCategoryId(Integer.parseInt(shopByCategoryPojo.getSubCategory()));
                                        bean.setmSubCategoryName(shopByCategoryPojo.getSCategoryName());
                                        bean.setmUnitKey("");
                                        bean.setmUnitValue(shopByCategoryPojo.getUnitName());
                                        bean.setmDiscountprice(shopByCategoryPojo.getProductDP());
                                        bean.setmISnewArrival(shopByCategoryPojo.getWhatsnew());
                                        // A null stock leaves the bean's default; ShopCartAdapter
                                        // then skips both stock branches for that row.
                                        if (shopByCategoryPojo.getProductAvailableStock() != null) {
                                            bean.setAvailableStock(shopByCategoryPojo.getProductAvailableStock());
                                        }
                                        bean.setDualMRP(shopByCategoryPojo.isDualMRP());
                                        bean.setDualMrpCount(shopByCategoryPojo.getDualMrpCount());
                                        bean.setmProductBv(shopByCategoryPojo.getProductBV());
                                        bean.setmProductPv(shopByCategoryPojo.getProductPV());
                                        category.add(bean);

                                        // Both lists hold the same bean objects, so a product
                                        // shown after filtering is the same instance as the one in
                                        // the full list.
                                        productBeanList.add(bean); // initialize field with all the values
                                        productList.add(bean); // initialize field with filtered based on sub category.
                                    }
                                    if (category.size() != 0) {
                                        Log.d(PRODUCT_LIST, "productList initialized - " + productList.size());
                                        Log.d(PRODUCT_LIST, "productBeanList initialized - " + productBeanList.size());
                                    }

                                    helper.close();
                                    // Back on the UI thread: the dialog is closed, then either the
                                    // empty message shows or the labels are reset and a new
                                    // adapter is built over productList.
                                    runOnUiThread(() -> {
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.cancel();
                                        }
                                        if (productList == null || productList.size() == 0) {
                                            SnackBar.makeText(ProductListActivity.this, "No products are available for this category",
                                                    0).show();
                                        } else {
                                            resetFilters();
                                            setGridAdapter();
                                        }
                                    });

                                } catch (SQLiteCantOpenDatabaseException e) {
                                    runOnUiThread(() -> {
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.cancel();
                                        }
                                        SnackBar.makeText(ProductListActivity.this, "No products are available for this category",
                                                0).show();
                                    });
                                }
                            } else {
                                runOnUiThread(() -> {
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.cancel();
                                    }
                                    SnackBar.makeText(ProductListActivity.this, "No products are available for this category",
                                            0).show();
                                });
                            }
                        }

                        @Override
                        public void onFailure(Call<List<ShopByCategoryPojo>> call, Throwable t) {
                            runOnUiThread(() -> {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.cancel();
                                }
                                Log.d(PRODUCT_LIST, "onFailure - callService");
                                SnackBar.makeText(ProductListActivity.this, "Something went wrong",
                                        0).show();
                            });
                        }
                    });
        } catch (Exception e) {
            runOnUiThread(() -> {
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
                Log.d(PRODUCT_LIST, "onFailure - try, catch");
                SnackBar.makeText(ProductListActivity.this, "Something went wrong", 0).show();
            });
        }
		// Returns true whether or not the request later succeeds.
		return true;
	}

    /**
     * Builds the gesture detector used by swipeFilter. onDown returns true so the later events of
     * a gesture still arrive; onFling logs the velocities and positions and returns false in both
     * of its paths, so no fling is consumed.
     */
    private void initDetector() {
		OnGestureListener onGestureListener = new OnGestureListener() {

			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public void onShowPress(MotionEvent e) {

			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return false;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2,
									float distanceX, float distanceY) {
				return false;
			}

			@Override
			public void onLongPress(MotionEvent e) {

			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2,
								   float velocityX, float velocityY) {
				try {
					Log.e("velocity X " + velocityX, " velocity Y " + velocityY);
					Log.e("e1 X : " + e1.getX() + "e2 X" + e2.getX(),
							"e1 Y : " + e1.getY() + "e2 Y : " + e2.getY());
					// A fling that travels more than SWIPE_MAX_OFF_PATH (300 px) vertically
					// returns here; the try catches any exception from reading the two events.
					if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
						return false;
					}
				} catch (Exception e) {
				}
				return false;
			}

		};

		mDetector = new GestureDetectorCompat(this, onGestureListener);
	}

	/**
	 * Returns the display height in pixels from the default display's metrics.
	 */
	private int getHeight() {
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.heightPixels;
	}

	/**
	 * Returns the display width in pixels from the same metrics.
	 */
	private int getWidth() {
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}

    /**
     * Backs the subcategory popup with one row per mSubCategory entry; getItem returns the index.
     * A tap only sets mSubCategoryId and the label text, and the list is filtered when the popup's
     * OK button is pressed.
     */
    private class SubCatAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (mSubCategory == null) {
                return 0;
            }
            return mSubCategory.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.adapter_filter,
						viewGroup, false);
            }

            TextView entryActionTxtVw = view.findViewById(R.id.vt_adf_items);
            final ImageView selectedIndicator = view.findViewById(R.id.vI_adf_dot);

            // if no value is selected for filter all dots must be unselected - default
            selectedIndicator.setImageResource(R.drawable.ic_deselect);

            // selection is compared based on the subCategory id
			final int selected_sub_cat = mSubCategory.get(i).getmSubCategoryId();
            entryActionTxtVw.setText("" + mSubCategory.get(i).getmSubCategoryname().trim());

            // Each bind compares the row's id with mSubCategoryId, so after a tap calls
            // notifyDataSetChanged the dot moves to the newly chosen row and leaves the rest.
            if (mSubCategoryId == selected_sub_cat) {
                selectedIndicator.setImageResource(R.drawable.ic_select);
            } else {
                selectedIndicator.setImageResource(R.drawable.ic_deselect);
            }

            // i and selected_sub_cat are captured per bind, so the tap uses this row's id and name
            // even after the view is recycled.
            view.setOnClickListener(v -> {
                selectedIndicator.setImageResource(R.drawable.ic_select);
                mSubCategoryId = selected_sub_cat;
                mSortingAdapter.notifyDataSetChanged();
                vT_AP_subCategory.setText(mSubCategory.get(i).getmSubCategoryname().trim());
            });
            return view;
        }
    }

    /**
     * Backs the offer list with a fixed 4 rows: position 0 shows "10000" and every other row
     * "20000".
     */
    private class OfferListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return 4;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View v, ViewGroup parent) {

			if (v == null) {
				v = getLayoutInflater().inflate(R.layout.adapter_offerad,
						parent, false);

			}

			TextView vT_offertext_amo = v
					.findViewById(R.id.vT_offertext_amo);
			TextView vT_offertext_produt = v
					.findViewById(R.id.vT_offertext_produt);
			TextView vT_offertext_actual = v
					.findViewById(R.id.vT_offertext_actual);

			if (position == 0) {
				vT_offertext_amo.setText("10000");

			} else {
				vT_offertext_amo.setText("20000");

			}

			// i is set to 0 just before the test, so the condition holds for every position and
			// each bind schedules a scroll to the next row 3000 ms later; the Handler posts to the
			// thread that called getView.
			i = 0;

			if (i <= position) {
				// auto-scroll the offer list to the next item after a delay
				final Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {

						try {
							offerlist.smoothScrollToPosition(position + 1);
							i++;
						} catch (Exception e) {

						}

					}
				}, 3000);

			}

			offerListAdapter.getCount();
			return v;
		}

	}

	/**
	 * Builds a dialog listing the subcategories with an "all products" row, OK and close. The
	 * choice is kept in mSubCategoryId and applied only by OK or "all products". The window is
	 * made transparent and full width before showing.
	 */
	private void popupSubCategory() {
		mZones = new Dialog(ProductListActivity.this);
		mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mZones.setContentView(R.layout.subcategoryfilter);

		TextView titleTxtVw = mZones.findViewById(R.id.vT_af_title);
		ListView entryActionListVw = mZones.findViewById(R.id.vL_af_fliter_list);
		LinearLayout title_layout = mZones.findViewById(R.id.vL_headingLayout);
		LinearLayout vL_af_ok = mZones.findViewById(R.id.vL_af_ok);
		TextView vT_af_okbutton = mZones.findViewById(R.id.vT_af_okbutton);
		ImageView vI_fa_clsose = mZones.findViewById(R.id.vI_fa_clsose);
		 final TextView allProductClick = mZones.findViewById(R.id.allProductClick);
		 final ImageView allProductSelect = mZones.findViewById(R.id.allProductSelect);

		titleTxtVw.setText("Subcategory List");

        allProductClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                allProductSelect.setImageResource(R.drawable.ic_select);
                // The fetch is queued before mSubCategoryId is reset; the request path uses
                // mSubCategoryId1, not mSubCategoryId, so this order does not change what is asked
                // for.
                refreshServiceCall();
                vT_AP_subCategory.setEnabled(true);
                vT_AP_subCategory.setText("");
                mSubCategoryId = 0;
                searchView.setText("");
                mSubCategoryId = 0;
                productList.clear();
                mZones.dismiss();
            }
        });

        vT_af_okbutton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mZones != null && mZones.isShowing()) {
                    mZones.dismiss();
                }
                // Clearing the search box runs filter("") with the chosen id. When that id is 0,
                // the full list stays as filter left it; otherwise categorySorting narrows it.
                searchView.setText("");
                vT_AP_subCategory.setEnabled(true);
                if (mSubCategoryId != 0) {
                    subcatlist = new ArrayList<String>();
                    subcatlist.clear();
                    categorySorting();
                }
            }
        });

		// Close cancels without filtering; a row tap has already set mSubCategoryId, so that value
		// stays in place for later searches.
		vI_fa_clsose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				vT_AP_subCategory.setEnabled(true);
				mZones.cancel();
			}
		});

		mSortingAdapter = new SubCatAdapter();
		entryActionListVw.setAdapter(mSortingAdapter);

		try {
			// ColorDrawable(0) is fully transparent ARGB, so only the layout's own background
			// shows around the dialog content.
			mZones.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			mZones.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			mZones.show();
			mZones.setCancelable(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Keeps products whose subcategory name exactly equals subCatName (case matters) and tells no
	 * adapter, so a caller must notify to show the change.
	 */
	private void getSubCatProducts(String subCatName) {
		productList.clear();
		for (ProductBean product : productBeanList) {
			if (product.getmSubCategoryName().equals(subCatName)) {
				productList.add(product);
				Log.d(PRODUCT_LIST, "subCatProduct added - " + product.getmProductName());
			}
		}
	}

	/**
	 * Redraws the rows of subCategoryList when it has been set.
	 */
	private void setRefresh() {
		if (subCategoryList != null) {
			subCategoryList.invalidateViews();
		}
	}

	/**
	 * Back closes the first open layer in this order: windows, window (then set to null), the
	 * subcategory dialog; only when none is showing does it leave through the default handling and
	 * finish.
	 */
	@Override
	public void onBackPressed() {
		if (windows.isShowing()) {
			windows.dismiss();
		} else if (window != null && window.isShowing()) {
			window.dismiss();
			window = null;
		} else if (mZones != null && mZones.isShowing()) {
			mZones.dismiss();
			mZones.cancel();
		} else {
			super.onBackPressed();
			finish();
		}
	}

	/**
	 * Must run off the main thread because it makes a blocking HTTP POST; Addtocart calls it from
	 * doInBackground. It returns true only for status 200, a non-empty body and a parsed reply
	 * that is not "false" in any letter case. It also stores that reply in rslt for onPostExecute;
	 * any exception, including a null rslt, ends as false.
	 */
	private Boolean mainActivitycalling() {
		Boolean result = false;

		JsonParserClass jsonObj = new JsonParserClass();

		try {
			String jsonForAddToCart = createjson();

			if (jsonForAddToCart != null) {
				HttpClient httpClient = new DefaultHttpClient();

				Log.d(PRODUCT_LIST, "json sent");

				String postURL = ModiCareUtils.ORDER_SERVICE + "AddToCart";
				Log.d(PRODUCT_LIST, "Add to cart - postURL - " + postURL);
				HttpPost request = new HttpPost(postURL);

				StringEntity params = new StringEntity(
						jsonForAddToCart, "UTF-8");
				request.setEntity(params);
				request.setHeader("DeviceType",
						"ANDROID");
				// Headers marking the request as sent from an Android device with a package id,
				// and the body as JSON.
				request.setHeader("PackageID", "YOUR_PACKAGE_ID");
				request.setHeader("Content-Type",
						"Application/Json");

				HttpResponse response = httpClient
						.execute(request);
				int statusCode = response.getStatusLine().getStatusCode();
				Log.d("statusCode", statusCode + "");

				if (statusCode == 200) {
					InputStream objReqContent = response.getEntity().getContent();
					System.out.println(objReqContent + "");
					String res = null;
					if (objReqContent != null) {
						res = convertInputStreamToString(objReqContent);
					}

					if (res != null && res.length() != 0) {
						Log.d(PRODUCT_LIST, "AddToCart result - " + res);
						rslt = jsonObj.parseAddToCart(res);
						Log.e(PRODUCT_LIST, "rslt - " + rslt);

						if (rslt.equalsIgnoreCase("false")) {
							result = false;
						} else {
							result = true;
						}
					} else {
						result = false;
					}
				} else {
					result = false;
				}

			} else {
				result = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * Joins lines without their line breaks, so "{\n\"a\":1\n}" becomes "{\"a\":1}". Bytes are
	 * read with the platform's default charset, and the stream is closed at the end.
	 */
	private String convertInputStreamToString(InputStream inputStream)
			throws IOException {
		BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(inputStream));
		String line = "";
		String result = "";
		while ((line = bufferedReader.readLine()) != null) {
			result += line;
		}

		inputStream.close();
		return result;
	}

	/**
	 * Builds {"cart": {...}} from mProductID and quantity, which callAddToCart sets before the
	 * task starts, along with session, IP and login values. Any exception, for example a null
	 * shipping or LOGIN value, is printed and null is returned, which mainActivitycalling turns
	 * into false.
	 */
	private String createjson() {
		String json = null;
		try {

			String downlinenumber = ProductCatalogueActivity.downlinenumber;

			Log.e("messadf", "comming");
			// Initialize the outer most json object
			JSONObject requestObject = new JSONObject();

			// Initialize the cart object (the one sent as 'cart')
			JSONObject cart = new JSONObject();
			cart.put("ProductId", mProductID);
			cart.put("Quantity", quantity);
			cart.put("SessionId", SESSION_ID);
			cart.put("IpAddress", Utils.IP_ADDRESS);
			cart.put("McaNumber", ModiCareUtils.getMAC_num());
			// All three shipping branches put the same Type value.
			if (Utils.getShipping().equalsIgnoreCase("DEFAULT")) {
				cart.put("Type", "CONSULTANT");
			} else if (Utils.getShipping().equalsIgnoreCase("DOWNLINE")) {
				cart.put("Type", "CONSULTANT");
			} else {
				cart.put("Type", "CONSULTANT");
			}
			cart.put("SysId", "0");

			cart.put("BillType", "DirectBilling");
			// For an MCA login with order "Downline Order", the downline member's number is sent;
			// in every other case the user's own number is sent.
			if (ModiCareUtils.LOGIN
					.equalsIgnoreCase("MCALOGIN")) {
				if (Utils.getOrder()
						.equalsIgnoreCase("Downline Order")) {
					cart.put("DownLineMcaNumber", Utils.downlinemac);
				} else {
					cart.put("DownLineMcaNumber",
							ModiCareUtils.getMAC_num());
				}

				cart.put("MscId", ProductCatalogueActivity.mscidall);

			} else {
				cart.put("DownLineMcaNumber", ModiCareUtils.getMAC_num());
				cart.put("MscId", ProductCatalogueActivity.mscidall);
			}

			// The DP code goes in only for a DP login with self stock, matching the path rule in
			// callService; otherwise "0".
			if(Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {
				cart.put("DpCode", Utils.getTextDpCode());
			} else {
				cart.put("DpCode", "0");
			}

			requestObject.put("cart", cart);
			json = requestObject.toString();
			Log.d(PRODUCT_LIST, "json created");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Makes a blocking call to GetCartdetail for the downline member or for the user's own MCA
	 * number plus the session. A non-empty reply sets sizecart and rebuilds
	 * CategoryListActivity.selectedPositions from the cart's product ids; an empty or null reply
	 * changes no state and returns false. Utils.order must not be null.
	 */
	private Boolean isValidUser() {

		Boolean valid = false;
		WebServices apiService = new WebServices();
		JsonParserClass jsonObj = new JsonParserClass();

		String inparams;
		if (Utils.order.equalsIgnoreCase("Downline Order")) {
			inparams = Utils.downlinemac + "/" + SESSION_ID;
		} else {
			inparams = ModiCareUtils.getMAC_num() + "/" + SESSION_ID;
		}
		Log.d(PRODUCT_LIST, "Inparam prepared");

		String resultlogi = apiService.CallWebHTTPBindingService(WebServices.ApiType.TestProductOfferService, "GetCartdetail/", inparams);
		if (resultlogi != null && resultlogi.length() != 0) {
			valid = true;
			Log.e("result", resultlogi + "");

			viewCarts = jsonObj.parseViewCartOffers(resultlogi,
					getApplicationContext());
			ProductCatalogueActivity.sizecart = viewCarts.size();
			CategoryListActivity.selectedPositions.clear();

			Log.e("siceee", viewCarts.size() + "");

			if (viewCarts.size() == 0) {
			} else {
				for (int i = 0; i < viewCarts.size(); i++) {
					CategoryListActivity.selectedPositions
							.add(viewCarts.get(i).getProductID());
				}
			}
		}
		return valid;
	}

	/**
	 * Runs isValidUser on a worker thread and, when it succeeds, calls initializeView again to
	 * redraw the cart badge with the new sizecart.
	 */
	private class AsyncViewCart extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			return isValidUser();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (result) {
				initializeView();
			}
		}
	}

	/**
	 * Posts one add-to-cart request on a worker thread for the product whose id it is given. The
	 * quantity sent and recorded is the activity field set by callAddToCart.
	 */
	public class Addtocart extends AsyncTask<String, Void, Boolean> {

        String mProductId;

        public Addtocart(String mProductId) {
            this.mProductId = mProductId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog = new ProgressDialog(ProductListActivity.this);
            dialog.setMessage("Please wait...");
            //Showing the ProgressBar
            if (!ProductListActivity.this.isFinishing()) {
                dialog.show();
            }
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

        }

        @Override
        protected Boolean doInBackground(String... params) {
            return mainActivitycalling();
        }

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (dialog != null && dialog.isShowing()) {
				dialog.cancel();
			}
			// Replies containing "Product added to cart" or "Product updated in the cart" record
			// the quantity and id in CategoryListActivity's shared collections and show green; any
			// other reply shows as a plain snackbar. Either way the cart count is then reloaded
			// when online.
			if (result) {
				if (rslt.contains("Product added to cart")) {

					CategoryListActivity.quantitymap.put(mProductId, "" + quantity);
					CategoryListActivity.selectedPositions.add(mProductId);

					SnackBar.makeGreenText(ProductListActivity.this, rslt, 0).show();
				} else if (rslt.contains("Product updated in the cart")) {

					CategoryListActivity.quantitymap.put(mProductId, "" + quantity);
					CategoryListActivity.selectedPositions.add(mProductId);

					SnackBar.makeGreenText(ProductListActivity.this, rslt, 0).show();
				} else {
					SnackBar.makeText(ProductListActivity.this, rslt, 0).show();
				}
				Context context = getApplicationContext();
				if (new ConnectionDetector(context).isConnectingToInternet()) {
					AsyncViewCart mViewCart = new AsyncViewCart();
					mViewCart.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					SnackBar.makeText(ProductListActivity.this,
							"Please check internet", 0).show();

				}
			} else {
				SnackBar.makeText(ProductListActivity.this,
						"Product not Added", 0).show();
			}
		}
	}

	/**
	 * On every return to the screen it checks the statics again, sets LOGIN to "MCALOGIN" and
	 * reloads the MCA number from preferences. It then updates the badge and builds a new list
	 * adapter, so rows rebind and their counters start again at 1. An empty cart also clears
	 * CategoryListActivity.selectedPositions.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		ShoppingUtils.checkForLostStatics(ProductListActivity.this, PRODUCT_LIST,
				Arrays.asList("mscidall", "mscnamef", "Utilsdownlinemac", "UtilsOrder"));

		ModiCareUtils.LOGIN = "MCALOGIN";
		ModiCareUtils.MAC_num = broadcastshare.getString("mca", "");
		ModiCareUtils.setMAC_num(ModiCareUtils.MAC_num);

		if(!ordersaved.equalsIgnoreCase("1")) {
			setGridAdapter();
		}

		hideSoftKeyboard();
		if (ModiCareUtils.LOGIN.equalsIgnoreCase("MCALOGIN")) {


			if (ProductCatalogueActivity.sizecart==0) {
                vT_TLS_cartCount.setVisibility(View.GONE);
                CategoryListActivity.selectedPositions.clear();
                setGridAdapter();
            }
			else {
				int count = ProductCatalogueActivity.sizecart;
                vT_TLS_cartCount.setVisibility(View.VISIBLE);
                vT_TLS_cartCount.setText(count + "");
				ObjectAnimator rotate = ObjectAnimator.ofFloat(vT_TLS_cartCount, "rotationY", 0f, 360f);
				rotate.setDuration(3600);
				rotate.setRepeatCount(ObjectAnimator.INFINITE);
				rotate.setInterpolator(new AccelerateDecelerateInterpolator());
				rotate.start();
                setGridAdapter();
			}

		} else {

			if (ProductCatalogueActivity.sizecart==0) {
                vT_TLS_cartCount.setVisibility(View.GONE);
                CategoryListActivity.selectedPositions.clear();
                setGridAdapter();
            }
			else {
				int count = ProductCatalogueActivity.sizecart;
                vT_TLS_cartCount.setVisibility(View.VISIBLE);
                vT_TLS_cartCount.setText(count + "");
				ObjectAnimator rotate = ObjectAnimator.ofFloat(vT_TLS_cartCount, "rotationY", 0f, 360f);
				rotate.setDuration(3600);
				rotate.setRepeatCount(ObjectAnimator.INFINITE);
				rotate.setInterpolator(new AccelerateDecelerateInterpolator());
				rotate.start();
                setGridAdapter();
			}
		}

	}

	/**
	 * Does nothing unless a view has focus, because the focused view's window token is needed to
	 * hide the keyboard.
	 */
	public void hideSoftKeyboard() {
		if (getCurrentFocus() != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(
					getCurrentFocus().getWindowToken(), 0);
		}
	}

	/**
	 * Hides the keyboard for the window that holds the given view.
	 */
	public static void hideKeyboardFrom(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

    /**
     * Stores quantity and product id in fields before starting Addtocart, because createjson reads
     * those fields on the worker thread; offline, nothing is sent and a snackbar shows.
     */
    private void callAddToCart(String quantity, String productId) {
        Log.d(PRODUCT_LIST, "callAddToCart called for Quantity - " + quantity + " - productId - " + productId);
        Context context = getApplicationContext();
        ConnectionDetector cd = new ConnectionDetector(context);
        if (cd.isConnectingToInternet()) {
            this.quantity = quantity;
            this.mProductID = productId;
            Addtocart mAddToCart = new Addtocart(productId);
            mAddToCart.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            SnackBar.makeText(ProductListActivity.this,
                    "Please check internet", 0).show();
        }
    }

    /**
     * Asks GetDualMRP about the product's code and id at mscidall. Dual, or single with a
     * different price, opens the alert and then the MRP dialog; single-and-same adds directly
     * using the id it returns. No match and failure do nothing here.
     */
    private void getDualMRP(int pos, final ProductBean product, final String quantity) {
        new GetDualMRP(this, PRODUCT_LIST, product.getmProductCode(), product.getmProductId(),
                ProductCatalogueActivity.mscidall).setApiResultCallback(new GetDualMRP.ApiResultCallback() {
            @Override
            public void onDualFound(List<ProductDetail> mDualMRPProductPojoList) {
                showDualMRPDialog(product, mDualMRPProductPojoList, quantity);
            }

            @Override
            public void onSingleNSameFound(String productId, String availableStock) {
                // Compares numbers, not strings: quantity "3" with stock "2" shows "...is 2";
                // quantity "2" with stock "2" adds to the cart.
                if(Integer.parseInt(quantity) <= Integer.parseInt(availableStock)) {
                    callAddToCart(quantity, productId);
                } else {
                    Toast.makeText(ProductListActivity.this, "Total available qty for " +
                            "selected MRP/ DP is " + availableStock, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSingleNDifferFound(List<ProductDetail> mDualMRPProductPojoList) {
                showDualMRPDialog(product, mDualMRPProductPojoList, quantity);
            }

            @Override
            public void onNoneFound() {
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * The alert shows the product name; only its OK action opens the MRP selection dialog.
     */
    private void showDualMRPDialog(ProductBean product, List<ProductDetail> mDualMRPProductPojoList,
                                   String quantity) {
        new DualMRPAlert(ProductListActivity.this, product.getmProductName())
                .setOnOkClickListener(() -> {
                    showDualMRPPopup(mDualMRPProductPojoList, quantity);
                });
    }

    /**
     * DualMRPDialog does the add itself; this callback only shows the reply in green and reloads
     * the cart count, so CategoryListActivity's maps are not updated on this path.
     */
    private void showDualMRPPopup(final List<ProductDetail> mDualMRPProductPojoList,
                                  final String quantity) {
        new DualMRPDialog(ProductListActivity.this, PRODUCT_LIST, 
                SESSION_ID, mDualMRPProductPojoList, quantity, mcaNo)
                .setOnAddToCartClickListener(new DualMRPDialog.OnAddToCartClickListener() {
                    @Override
                    public void onAddToCartClicked(String productCode, String productQuantity,
                                                   String message) {
                        SnackBar.makeGreenText(ProductListActivity.this, message, 0).show();
                        Context context = getApplicationContext();
                        if (new ConnectionDetector(context).isConnectingToInternet()) {
                            (new AsyncViewCart()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            SnackBar.makeText(ProductListActivity.this,
                                    "Please check internet", 0).show();
                        }
                    }
                });
    }

    /**
     * Adds through callAddToCart only when the server says the product can be added; a refusal or
     * a failure shows nothing from here.
     */
    private void checkIfCanBeAdded(ProductBean product, final String quantity) {
        new CheckIfProductAddable(this, PRODUCT_LIST,
                mcaNo, product.getmProductId(), quantity,
                SESSION_ID).setApiResultCallback(new CheckIfProductAddable.ApiResultCallback() {
            @Override
            public void onResponse(boolean canBeAdded) {
                if(canBeAdded) {
                    callAddToCart(quantity, product.getmProductId());
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Keeps the list reference it is given, which is productList from setGridAdapter, so its rows
     * track changes to that shared list.
     */
    public class ShopCartAdapter extends RecyclerView.Adapter<ShopCartAdapter.ViewHolder> {

        private Context _ctx;
        private List<ProductBean> shopCategoryDetailsList;

        public ShopCartAdapter(Context context, List<ProductBean> categories) {
            this._ctx = context;
            this.shopCategoryDetailsList = categories;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.shop_cart_item_view, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The row's controls are set from stock in three steps: stock above 0 shows add
            // controls; stock at 0 or below shows them only for a dual-MRP product with a positive
            // dual count; otherwise it shows out of stock and Notify Me. Stock text must parse as
            // an int.
            final ProductBean bean = shopCategoryDetailsList.get(position);
            // A fresh array is made on every bind, so the counters start at 0 and the shown count
            // at 1 when the row is rebound. The quantity actually sent is the text in mTxtCount,
            // not this array.
            final int[] add_Sub_button_value = new int[shopCategoryDetailsList.size()];
            holder.mTxtCount.setText(String.valueOf(1));

            Log.d(PRODUCT_LIST, "ProductName - " + bean.getmProductName());
            Log.d(PRODUCT_LIST, "ProductCode - " + bean.getmProductCode());
            Log.d(PRODUCT_LIST, "AvailableStock - " + bean.getAvailableStock());
            Log.d(PRODUCT_LIST, "DualMRP - " + bean.isDualMRP());
            Log.d(PRODUCT_LIST, "DualMrpCount - " + bean.getDualMrpCount());

            // With a null stock neither branch runs, so the row keeps the button state of the
            // inflated or reused view.
            if(bean.getAvailableStock() != null && Integer.parseInt(bean.getAvailableStock()) > 0) {
                holder.addToCart.setText(R.string.add_to_cart_lower);
                holder.mImgMinus.setEnabled(true);
                holder.addToCart.setEnabled(true);
                holder.mImgAdd.setEnabled(true);
                holder.layoutMinusPlus.setVisibility(View.VISIBLE);
                holder.notifyMe.setVisibility(View.GONE);
                holder.addToCart.setBackground(AppCompatResources.getDrawable(ProductListActivity.this,
                        R.drawable.orange_bt_bg));
                holder.addToCart.setVisibility(View.VISIBLE);
                holder.tvOutOfStock.setVisibility(View.GONE);
            } else if(bean.getAvailableStock() != null && Integer.parseInt(bean.getAvailableStock()) <= 0) {
                if(bean.isDualMRP()) {
                    if(bean.getDualMrpCount() != null && bean.getDualMrpCount() > 0) {
                        holder.addToCart.setText(R.string.add_to_cart_lower);
                        holder.mImgMinus.setEnabled(true);
                        holder.addToCart.setEnabled(true);
                        holder.mImgAdd.setEnabled(true);
                        holder.layoutMinusPlus.setVisibility(View.VISIBLE);
                        holder.notifyMe.setVisibility(View.GONE);
                        holder.addToCart.setBackground(AppCompatResources.getDrawable(ProductListActivity.this,
                                R.drawable.orange_bt_bg));
                        holder.addToCart.setVisibility(View.VISIBLE);
                        holder.tvOutOfStock.setVisibility(View.GONE);
                    } else {
                        holder.addToCart.setText(R.string.out_of_stock);
                        holder.mImgMinus.setEnabled(false);
                        holder.addToCart.setEnabled(false);
                        holder.mImgAdd.setEnabled(false);
                        holder.layoutMinusPlus.setVisibility(View.GONE);
                        holder.notifyMe.setVisibility(View.VISIBLE);
                        holder.addToCart.setBackground(AppCompatResources.getDrawable(ProductListActivity.this,
                                R.drawable.grey_btn_bg));
                        holder.addToCart.setVisibility(View.GONE);
                        holder.tvOutOfStock.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.addToCart.setText(R.string.out_of_stock);
                    holder.mImgMinus.setEnabled(false);
                    holder.addToCart.setEnabled(false);
                    holder.mImgAdd.setEnabled(false);
                    holder.layoutMinusPlus.setVisibility(View.GONE);
                    holder.notifyMe.setVisibility(View.VISIBLE);
                    holder.addToCart.setBackground(AppCompatResources.getDrawable(ProductListActivity.this,
                            R.drawable.grey_btn_bg));
                    holder.addToCart.setVisibility(View.GONE);
                    holder.tvOutOfStock.setVisibility(View.VISIBLE);
                }
            }

            holder.mImgMinus.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Counter and text start at 0 and "1". Tapping plus twice gives counter 2 and
                    // text "3"; minus then gives 1 and "2"; another minus takes the first branch
                    // and sets "1". So the text never drops below 1.
                    if (add_Sub_button_value[position] <= 1) {
                        add_Sub_button_value[position] = 1;
                        holder.mTxtCount.setText(String.valueOf(1));
                    } else if (add_Sub_button_value[position] > 1) {
                        add_Sub_button_value[position] = add_Sub_button_value[position] - 1;
                        holder.mTxtCount.setText(String.valueOf(Integer.parseInt(holder.mTxtCount.getText().toString()) - 1));
                    }
                }
            });

            holder.mImgAdd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_Sub_button_value[position] = add_Sub_button_value[position] + 1;
                    holder.mTxtCount.setText(String.valueOf(Integer.parseInt(holder.mTxtCount.getText().toString()) + 1));
                }
            });

            // Html.fromHtml renders any markup in the name, then the code is added in parentheses,
            // e.g. "Name (C1)".
            if (!TextUtils.isEmpty(bean.getmProductName())) {
                holder.productName.setText(Html.fromHtml(bean.getmProductName()));
                if (!TextUtils.isEmpty(bean.getmProductCode())) {
                    String prodID = " (" + bean.getmProductCode() + ")";
                    holder.productName.append(prodID);
                }
            }

            if (!TextUtils.isEmpty(String.valueOf(bean.getmDiscountprice()))) {
                // The view field named productCode holds the discount-price view; it shows the
                // currency string, the value and "/-".
                holder.productCode.setText(getResources().getString(R.string.Rs) + " " + bean.getmDiscountprice() + "/-");
            }
            if (!TextUtils.isEmpty(String.valueOf(bean.getmProductPrice()))) {
                holder.productPrice.setText(getResources().getString(R.string.Rs) + " " +
                        bean.getmProductPrice() + "/-");
            }
            if (!TextUtils.isEmpty(bean.getmProductBv())){
                holder.tvBV.setText(bean.getmProductBv());
            }

            // Quantity is the trimmed counter text. Dual-MRP products go through getDualMRP.
            // Product code FBP001 is sent only when the quantity is "1" and the server check
            // allows it; a larger quantity shows a toast. All other products go straight to
            // callAddToCart.
            holder.addToCart.setOnClickListener(view -> {

                Log.d(PRODUCT_LIST, "isDualMRP - " + bean.isDualMRP());
                if(bean.isDualMRP()) {
                    getDualMRP(position, bean, holder.mTxtCount.getText().toString().trim());
                } else {
                    if(bean.getmProductCode().equalsIgnoreCase("FBP001")) {
                        if(holder.mTxtCount.getText().toString().trim().equals("1")) {
                            checkIfCanBeAdded(bean, holder.mTxtCount.getText().toString().trim());
                        } else {
                            Toast.makeText(ProductListActivity.this,
                                    "Only 1 quantity can be purchased per MCA, at a time.",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        callAddToCart(holder.mTxtCount.getText().toString().trim(), bean.getmProductId());
                    }
                }
            });

            // Sends the user's MCA number, name and stored email with the product code and id and
            // the location code and id. The shared progress dialog is closed in each of the three
            // outcomes before the message shows.
            holder.notifyMe.setOnClickListener(view -> {
                if (connectionDetector.isConnectingToInternet()) {
                    dialog = new ProgressDialog(ProductListActivity.this);
                    dialog.setMessage("Please wait...");
                    //Showing the ProgressBar
                    if (!ProductListActivity.this.isFinishing()) {
                        dialog.show();
                    }
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    NotifyMeBody notifyMeBody = new NotifyMeBody();
                    notifyMeBody.setMcaNo(ModiCareUtils.getMAC_num());
                    notifyMeBody.setMcaName(ModiCareUtils.getMAC_Name());
                    notifyMeBody.setMcaEmail(broadcastshare.getString("email", ""));
                    notifyMeBody.setProductCode(bean.getmProductCode());
                    notifyMeBody.setProductId(bean.getmProductId());
                    notifyMeBody.setLocCode(ProductCatalogueActivity.locCode);
                    notifyMeBody.setLocId(ProductCatalogueActivity.mscidall);
                    Log.d(PRODUCT_LIST, "MCA no. - " + notifyMeBody.getMcaNo());
                    Log.d(PRODUCT_LIST, "MCA name - " + notifyMeBody.getMcaName());
                    Log.d(PRODUCT_LIST, "MCA Email - " + notifyMeBody.getMcaEmail());
                    Log.d(PRODUCT_LIST, "Prod Code - " + notifyMeBody.getProductCode());
                    Log.d(PRODUCT_LIST, "Prod ID - " + notifyMeBody.getProductId());
                    Log.d(PRODUCT_LIST, "Loc Code - " + notifyMeBody.getLocCode());
                    Log.d(PRODUCT_LIST, "Loc ID - " + notifyMeBody.getLocId());
                    ApiClient.getClient().create(ApiInterface.class)
                            .notifyMe(notifyMeBody)
                            .enqueue(new Callback<NotifyMeResponse>() {
                                @Override
                                public void onResponse(Call<NotifyMeResponse> call,
                                                       Response<NotifyMeResponse> response) {
                                    if (response.body() != null) {
                                        NotifyMeResponse notifyMeResponse = response.body();
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                        Toast.makeText(ProductListActivity.this,
                                                notifyMeResponse.getMsg(),
                                                Toast.LENGTH_LONG).show();
                                    } else {
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                        Log.d(PRODUCT_LIST, "Something went wrong - response.body() == null!");
                                        Toast.makeText(ProductListActivity.this, "Something went wrong!",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<NotifyMeResponse> call, Throwable t) {
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    Log.d(PRODUCT_LIST, "Something went wrong - onFailure!");
                                    Toast.makeText(ProductListActivity.this, "Something went wrong!",
                                            Toast.LENGTH_SHORT).show();
                                }
                            });
                } else {
                    Toast.makeText(ProductListActivity.this,
                            "Please check network connection", Toast.LENGTH_LONG).show();
                }
            });

            // The logo drawable shows while the image loads and again if loading fails.
            Glide.with(holder.productImage.getContext())
                    .load(bean.getmPictureUrl())
                    .placeholder(R.drawable.modicare_logo) //placeholder
                    .error(R.drawable.modicare_logo) //error place holder
                    .into(holder.productImage);

            // Reads productList at the position captured at bind time, the same list this adapter
            // shows; the extra named PRODUCTCODE carries the product id as a string.
            holder.itemView.setOnClickListener(view -> {
                Log.d(PRODUCT_LIST, "productList.get(position).getmProductId - " +
                        productList.get(position).getmProductId());
                Log.d(PRODUCT_LIST, "productList.get(position).getmProductName - " +
                        productList.get(position).getmProductName());
                Intent intent = new Intent(ProductListActivity.this,ProductInfoActivity.class);
                intent.putExtra("PRODUCTCODE",productList.get(position).getmProductId()+"");
                startActivity(intent);
                overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            });
        }

        @Override
        public int getItemCount() {
            return shopCategoryDetailsList.size();
        }

        /**
         * Holds the row views looked up once per inflated row; productImage is the target Glide
         * loads into.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView productName, productPrice, productCode, mTxtCount, tvBV, tvBVHeader,
                    tvPV, tvPVHeader, tvOutOfStock;
            private RoundRectCornerImageView productImage;
            private ImageView mImgMinus, mImgAdd;
            private LinearLayout layoutMinusPlus;
            private Button addToCart, notifyMe;

            public ViewHolder(View itemView) {
                super(itemView);

                productName = itemView.findViewById(R.id.productName);
                productImage = itemView.findViewById(R.id.productImage);
                productPrice = itemView.findViewById(R.id.productPrice);
                productCode = itemView.findViewById(R.id.discountPrice);
                layoutMinusPlus = itemView.findViewById(R.id.layoutMinusPlus);
                mImgAdd = itemView.findViewById(R.id.imgAdd);
                mImgMinus = itemView.findViewById(R.id.imgMinus);
                mTxtCount = itemView.findViewById(R.id.txtCount);
                addToCart = itemView.findViewById(R.id.addToCart);
                notifyMe = itemView.findViewById(R.id.notifyMe);
                tvBV = itemView.findViewById(R.id.tvBV);
                tvBVHeader = itemView.findViewById(R.id.tvBVHeader);
                tvOutOfStock = itemView.findViewById(R.id.tvOutOfStock);
            }
        }
    }
}
