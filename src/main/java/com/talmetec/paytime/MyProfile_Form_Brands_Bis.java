/*
 * Lets the user pick brands grouped into twenty categories and writes the picks into the shared
 * profile before sending it to a server task. onCreate first creates an empty pick list per
 * category with initMap, then files any brands already stored in ProfileSingleton into those lists
 * through saveInMap, which chooses a category from each brand's numeric id. It then builds the
 * full catalogue into brandsmap with fillarray and shows one grid cell per category. Tapping a
 * cell opens showAlertGridDialog, which pre-checks the current picks of that category and replaces
 * its pick list on every tap. saveBrands flattens all pick lists into the singleton, encodes the
 * profile, starts SendProfileTask and closes the screen, while the back key closes it without
 * saving anything.
 */
package com.talmetec.paytime;

import Tasks.SendProfileTask;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import models.BrandItem;
import models.HobbiesItem;
import models.ProfileJSON;
import models.ProfileSingleton;

import utils.AsyncTaskExecutionHelper;
import utils.BrandsAdapter;
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.GridBrandsAdapter;
import utils.ProfileCastingUtilsEncode;
import utils.SharedPreferencesHelper;

/**
 * Keeps two maps keyed by the same category strings: brandsmap is the catalogue and drives grid
 * positions, brandsSelected holds the current picks. Both must use identical keys, because a
 * dialog title taken from a brandsmap key is used to look up and store picks in brandsSelected; a
 * label that differs between the two would open a dialog with nothing pre-checked and store its
 * picks under a separate entry.
 */
public class MyProfile_Form_Brands_Bis extends Activity {
	
	/**
	 * Labels for the multi-choice dialog built in onCreateDialog; each label is paired by index
	 * with the flag at the same index in _selections.
	 */
	protected CharSequence[] _options = {};
	/**
	 * Its length is fixed from _options when the instance is created, here zero; any code that
	 * assigns a longer _options must also resize this array, because saveSelectedBrands indexes
	 * both arrays with the same counter up to _options.length.
	 */
	protected boolean[] _selections =  new boolean[ _options.length ];
	
	/**
	 * Created at the start of onCreate, before the first_form read that needs it.
	 */
	SharedPreferencesHelper sharedPreferences;
	/**
	 * Value of the first_form preference as read in onCreate; it is true when the key has never
	 * been written, since true is the default passed to getBoolean.
	 */
	boolean firsttime;
	
	/**
	 * Tested in onCreate: only when this list is non-null does saveSelectedBrands run during
	 * screen creation.
	 */
	List<String> profile_list;
	
	Button btnbrands;
	String modo;
	
	/**
	 * Catalogue map from category label to its brands. A LinkedHashMap keeps the order of the puts
	 * in fillarray, so keySet order equals grid position order; both the adapter titles in
	 * onCreate and the grid click listener rebuild a list from keySet and rely on that shared
	 * order. Re-putting an existing key keeps its original position.
	 */
	LinkedHashMap<String,ArrayList<BrandItem>> brandsmap = new LinkedHashMap<String, ArrayList<BrandItem>>();
	/**
	 * Current picks per category. As a plain HashMap its iteration order is unspecified, which
	 * only affects the order in which saveBrands concatenates categories. In the shown code every
	 * value is a non-null list, inserted by initMap, saveInMap or the dialog listener, and
	 * saveBrands depends on that when it calls addAll on each value.
	 */
	HashMap<String,ArrayList<BrandItem>> brandsSelected = new HashMap<String, ArrayList<BrandItem>>();
	/**
	 * Receives the list object returned by ProfileSingleton in onCreate; its items are
	 * redistributed into brandsSelected, and saveBrands builds a fresh list from brandsSelected
	 * rather than reading this field.
	 */
	ArrayList<BrandItem> brandsListSelected = new ArrayList<BrandItem>();
	
	
	EditText brandsbox;
	
	ListView lView;
	
	GridView gridBrands;
	/**
	 * Category grid adapter, built once in onCreate over one HobbiesItem per catalogue category.
	 */
	GridBrandsAdapter adapter;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById looks up grid_categories further down, or
		// that lookup would return null.
		setContentView(R.layout.activity_my_profile__form__brands);
		
		// instanciamos el sharedpreferencehelper
		sharedPreferences = new SharedPreferencesHelper(this);
		
		// enviamos a google analytics la visita a esta pantalla
		try {
			// The analytics property id comes from a string resource; a GAException from obtaining
			// the instance or sending the page visit is printed and swallowed, so the screen still
			// opens without the analytics hit.
			GoogleAnalyticsLib googleAnalytics = GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id));    	
			googleAnalytics.sendPageVisited("PAYTIME", 
					"MyProfile_Form_Brands_Bis", 
					this);
		} catch (GAException e1) {		
			e1.printStackTrace();
		}
	   
		getActionBar().hide();	
			
		// Si estamos ejecutando Android L o superior:
	    // coloreamos la barra de estado
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		    // setStatusBarColor exists only from API 21 (Lollipop), hence the version guard around
		    // this block.
		    Window window = getWindow();
		    // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the window does not draw the status bar
		    // background itself and the colour set on the next line would not show.
		    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		    window.setStatusBarColor(getResources().getColor(R.color.paytimelightgreen));
		}
		
		// Obtenemos el modo del booleano.
		firsttime = sharedPreferences.getBoolean("first_form", true);
				
		// initMap must run before the restore loop below, so every category already owns an empty
		// list; saveInMap could create a missing list itself, but initMap also guarantees a list
		// for categories with no saved brands, which saveBrands needs because it calls addAll on
		// every value.
		initMap();
		
		// Restore step for brands saved earlier: each stored brand is filed under a category
		// chosen from its id, for example a stored brand with id 240 lands in the category_6 list.
		// The stored objects themselves are kept, so the dialog later matches them to catalogue
		// items by title rather than by identity.
		if(ProfileSingleton.getInstance().getBrands()!=null){
		
			brandsListSelected = ProfileSingleton.getInstance().getBrands();
			
			// Stored brands are appended in stored order; a brand present twice in the stored list
			// is appended twice to its category list.
			for(int x = 0; x<brandsListSelected.size(); x++){		
				
				saveInMap(brandsListSelected.get(x));
				
			}
		
		}
		
		// findViewById here needs the setContentView call above; grid_categories must exist in
		// activity_my_profile__form__brands.
		gridBrands = (GridView)findViewById(R.id.grid_categories);
		
		LayoutInflater mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View header =  mInflater.inflate(R.layout.header_listview_brands, null);
		
		////////-------------------------Llenamos la lista en elarray--------------------------/////////
		fillarray();
		
		// Category titles are taken from brandsmap's keySet, so fillarray must already have run;
		// their order is the order of the puts in fillarray, which is also the order the click
		// listener relies on.
		ArrayList<String> infotitles = new ArrayList<String>();
		ArrayList<HobbiesItem> momentsItemList = new ArrayList<HobbiesItem>(); 
		
		infotitles.addAll(brandsmap.keySet());
		
		// Icons are paired with categories purely by index: the x-th title gets the x-th drawable.
		// Twenty titles and twenty icons give each category one icon; a brandsmap with more keys
		// than this list has icons would throw IndexOutOfBoundsException at imgArray.get in the
		// loop below.
		ArrayList<Integer> imgArray = new ArrayList<Integer>();
		imgArray.add(R.drawable.ic_category_1);
		imgArray.add(R.drawable.ic_category_2);
		imgArray.add(R.drawable.ic_category_3);
		imgArray.add(R.drawable.ic_category_4);
		imgArray.add(R.drawable.ic_category_5);
		imgArray.add(R.drawable.ic_category_6);
		imgArray.add(R.drawable.ic_category_7);
		imgArray.add(R.drawable.ic_category_8);
		imgArray.add(R.drawable.ic_category_9);
		imgArray.add(R.drawable.ic_category_10);
		imgArray.add(R.drawable.ic_category_11);
		imgArray.add(R.drawable.ic_category_12);
		imgArray.add(R.drawable.ic_category_13);
		imgArray.add(R.drawable.ic_category_14);
		imgArray.add(R.drawable.ic_category_15);
		imgArray.add(R.drawable.ic_category_16);
		imgArray.add(R.drawable.ic_category_17);
		imgArray.add(R.drawable.ic_category_18);
		imgArray.add(R.drawable.ic_category_19);
		imgArray.add(R.drawable.ic_category_20);
		
		// One HobbiesItem per category: title index 0 pairs with ic_category_1 and title index 19
		// with ic_category_20. If two category labels resolved to the same text, brandsmap would
		// hold one key fewer and every later icon would shift by one position.
		for(int x=0; x < infotitles.size(); x++){
			HobbiesItem item = new HobbiesItem(infotitles.get(x),imgArray.get(x));
			
			momentsItemList.add(item);
			
		}
		
		// The adapter is built over momentsItemList, so grid position x shows the category at
		// index x of infotitles.
		adapter = new GridBrandsAdapter(this, R.layout.hobby_gridcell, momentsItemList);
		
			
		gridBrands.setAdapter(adapter);
		// saveSelectedBrands runs here only when profile_list is non-null; its result is left in
		// the selectedBrandNames field.
		if(profile_list!=null){
			saveSelectedBrands();
		}
		
		// A tapped grid position is turned into a category by rebuilding the keySet list on each
		// tap. This matches the adapter only because both lists come from the same LinkedHashMap
		// and no keys are added or removed after fillarray; position 0 therefore opens the first
		// category put by fillarray, position 19 the last.
		gridBrands.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            			
            	ArrayList<String> names = new ArrayList<String>();
    			names.addAll(brandsmap.keySet());
    			    			
    			// The list handed to the dialog is the catalogue list stored in brandsmap itself,
    			// not a copy, so dialog positions index straight into fillarray's order for that
    			// category.
    			ArrayList<BrandItem> listBr = brandsmap.get(names.get(position));
    			
            	showAlertGridDialog(names.get(position),listBr);                
            }
        });
	

	}

	/**
	 * Closes without calling saveBrands, so picks made during this visit exist only in this
	 * instance's brandsSelected and never reach ProfileSingleton or the server task.
	 */
	@Override
	public void onBackPressed() {
		
		finish();
		
	}
	
	
	/**
	 * Puts an empty pick list for each of the twenty category labels. The keys must equal those
	 * used by fillarray and saveInMap, which holds because all three call getString on the same
	 * category resource ids. Calling it a second time would replace every list with a new empty
	 * one and drop any picks already filed.
	 */
	public void initMap(){
		brandsSelected.put(getString(R.string.category_1), new ArrayList<BrandItem>());
		
		brandsSelected.put(getString(R.string.category_2), new ArrayList<BrandItem>());
		
		brandsSelected.put(getString(R.string.category_3), new ArrayList<BrandItem>());
		
		brandsSelected.put(getString(R.string.category_4), new ArrayList<BrandItem>());
		
		brandsSelected.put(getString(R.string.category_5), new ArrayList<BrandItem>());
		
		brandsSelected.put(getString(R.string.category_6), new ArrayList<BrandItem>());
		
		brandsSelected.put(getString(R.string.category_7), new ArrayList<BrandItem>());
		
		brandsSelected.put(getString(R.string.category_8), new ArrayList<BrandItem>());
		
		brandsSelected.put(getString(R.string.category_9), new ArrayList<BrandItem>());
		
		brandsSelected.put(getString(R.string.category_10), new ArrayList<BrandItem>());
		
		brandsSelected.put(getString(R.string.category_11), new ArrayList<BrandItem>());
		
		brandsSelected.put(getString(R.string.category_12), new ArrayList<BrandItem>());

		brandsSelected.put(getString(R.string.category_13), new ArrayList<BrandItem>());
		
		brandsSelected.put(getString(R.string.category_14), new ArrayList<BrandItem>());

		brandsSelected.put(getString(R.string.category_15), new ArrayList<BrandItem>());

		brandsSelected.put(getString(R.string.category_16), new ArrayList<BrandItem>());

		brandsSelected.put(getString(R.string.category_17), new ArrayList<BrandItem>());

		brandsSelected.put(getString(R.string.category_18), new ArrayList<BrandItem>());

		brandsSelected.put(getString(R.string.category_19), new ArrayList<BrandItem>());

		brandsSelected.put(getString(R.string.category_20), new ArrayList<BrandItem>());

	}
	
	/**
	 * Files one brand under the category whose id range contains its element id and appends it to
	 * that category's pick list, creating the list if the label has none yet. It does not check
	 * for duplicates, so filing the same brand twice leaves two entries.
	 */
	public void saveInMap(BrandItem brandItem){
		
			int id = brandItem.getElement_id();
			
			String category;
		
			// The ranges are contiguous and mirror the id blocks built in fillarray: 1–52, 53–116,
			// 117–158 and so on up to 523–544. Worked example: id 300 fails every test up to
			// 280–293, then matches 294–327 and gives category_10; id 238 skips 202–237 and
			// matches 238–244, giving category_6.
			if(id>0 && id<=52){
				category = getResources().getString(R.string.category_1);
			}else if(id>=53 && id<=116){
				category = getResources().getString(R.string.category_2);
			}else if(id>=117 && id<=158){
				category = getResources().getString(R.string.category_3);
			}else if(id>=159 && id<=201){
				category = getResources().getString(R.string.category_4);
			}else if(id>=202 && id<=237){
				category = getResources().getString(R.string.category_5);
			}else if(id>=238 && id<=244){
				category = getResources().getString(R.string.category_6);
			}else if(id>=245 && id<=268){
				category = getResources().getString(R.string.category_7);
			}else if(id>=269 && id<=279){
				category = getResources().getString(R.string.category_8);
			}else if(id>=280 && id<=293){
				category = getResources().getString(R.string.category_9);
			}else if(id>=294 && id<=327){
				category = getResources().getString(R.string.category_10);
			}else if(id>=328 && id<=362){
				category = getResources().getString(R.string.category_11);
			}else if(id>=363 && id<=389){
				category = getResources().getString(R.string.category_12);
			}else if(id>=390 && id<=412){
				category = getResources().getString(R.string.category_13);
			}else if(id>=413 && id<=447){
				category = getResources().getString(R.string.category_14);
			}else if(id>=448 && id<=455){
				category = getResources().getString(R.string.category_15);
			}else if(id>=456 && id<=485){
				category = getResources().getString(R.string.category_16);
			}else if(id>=486 && id<=499){
				category = getResources().getString(R.string.category_17);
			}else if(id>=500 && id<=522){
				category = getResources().getString(R.string.category_18);
			}else if(id>=523 && id<=544){
				category = getResources().getString(R.string.category_19);
			}else{
				// The fallback catches every id not tested above: the last catalogue block
				// 545–570, but also any id of 0 or below and any id above 570, all of which end up
				// in category_20.
				category = getResources().getString(R.string.category_20);
			}						
		
		// Lists created by initMap are found here; the null branch is taken only for a label that
		// initMap did not insert.
		ArrayList<BrandItem> array = brandsSelected.get(category);
		
		if(array!=null){
			array.add(brandItem);
		}else{
			array = new ArrayList<BrandItem>();
			array.add(brandItem);	
		}
		
		// For an existing list the put stores the same object again; for a newly created list it
		// is the step that adds the list to the map.
		brandsSelected.put(category, array);
		
		
	}
	
	
	/**
	 * Builds the managed multi-choice dialog over _options and _selections, shows it, then
	 * restyles the title divider, the OK button and the title text. The id argument is not
	 * examined, so any id passed to showDialog yields this same dialog.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog( int id )
	{		
	
	    AlertDialog.Builder	builder = new AlertDialog.Builder( this );	    
	    // The selection handler only logs each toggle; the button handler runs saveSelectedBrands
	    // when OK is pressed.
	    builder
	    .setTitle( R.string.brands )
	    .setMultiChoiceItems( _options, _selections, new DialogSelectionClickHandler() )
 	    .setPositiveButton( "OK", new DialogButtonClickHandler() ); 	    
	    // show() creates and displays the dialog at once; the view lookups below search the
	    // created window, so they have to come after this call.
	    Dialog dialog = builder.show();	    
	    // Framework-internal view ids are resolved by name at runtime; getIdentifier returns 0 for
	    // an unknown name, findViewById then returns null, and the null check below skips the
	    // recolouring in that case.
	    int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
	    View divider = dialog.findViewById(dividerId);
	    if (divider != null) divider.setBackgroundColor(getResources().getColor(R.color.fair));
	    // getButton gives null when the dialog has no button of that kind; a positive button was
	    // set on the builder above, and the null check still guards the background change.
	    Button positiveButton = ((AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE);
	    if (positiveButton != null) {	    	
	    	// setBackgroundDrawable and the single-argument getDrawable and getColor are
	    	// deprecated framework calls, which is what the SuppressWarnings annotation on this
	    	// method covers.
	    	positiveButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_positive_button) );	        
	    }
		// The title view is resolved by name in the same way as the divider, then its text is
		// recoloured and centred.
		int textViewId = dialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
		TextView tv = (TextView) dialog.findViewById(textViewId);				
		tv.setTextColor(getResources().getColor(R.color.fairblack));		
		tv.setGravity(Gravity.CENTER);
	    return( dialog );
	}	
	/**
	 * Multi-choice callback: clicked is the index into _options of the toggled row and selected
	 * its new state; it only logs them.
	 */
	public class DialogSelectionClickHandler implements DialogInterface.OnMultiChoiceClickListener
	{
		@Override
		public void onClick( DialogInterface dialog, int clicked, boolean selected )
		{	
			Log.i( "ME", _options[ clicked ] + " selected: " + selected );
		}
	}
	
	/**
	 * Only the positive button is handled; any other button code falls through the switch with no
	 * effect.
	 */
	public class DialogButtonClickHandler implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick( DialogInterface dialog, int clicked )
		{
			switch( clicked )
			{
			case DialogInterface.BUTTON_POSITIVE:
				saveSelectedBrands();
				break;
			}
		}
	}
	/**
	 * Rebuilt on each saveSelectedBrands call: the labels checked in the dialog followed by every
	 * entry of lista_outside.
	 */
	ArrayList<String> selectedBrandNames = new ArrayList<String>();
	ArrayList<String> brands_selected = new ArrayList<String>();
	ArrayList<String> final_brands = new ArrayList<String>();
	
	
	/**
	 * Walks _options and _selections in step, collects the labels whose flag is true into a fresh
	 * list, logs every label with its flag, then appends lista_outside. Worked example: options A,
	 * B, C with flags false, true, true and lista_outside holding D give the list B, C, D. Each
	 * call replaces selectedBrandNames with a new list rather than adding to the old one.
	 */
	protected void saveSelectedBrands(){
		selectedBrandNames = new ArrayList<String>();
		
		// The loop runs to _options.length, so _selections must be at least that long or the flag
		// read throws ArrayIndexOutOfBoundsException.
		for( int i = 0;	i < _options.length; i++ )
		{
			if( _selections[ i ] == true )
			{
				// CharSequence labels are stored as Strings via toString.
				selectedBrandNames.add(_options[i].toString());
				
			}
			Log.i( "ME", _options[ i ] + " selected: " + _selections[ i ] );
		}
		
		for (int i = 0; i<selectedBrandNames.size();i++){
			
		}
		
		// Entries of lista_outside are appended after the checked labels without removing
		// duplicates, so a label present in both appears twice.
		for(int x = 0; x<lista_outside.size();x++){
			selectedBrandNames.add(lista_outside.get(x));			
		}
		
		for(int x = 1; x<=selectedBrandNames.size();x++){
					
		}
				
	}
	
	/**
	 * Starts empty; saveSelectedBrands appends its entries after the labels checked in the dialog.
	 */
	List<String> lista_outside = new ArrayList<String>();
	/**
	 * Fills brandsmap with twenty blocks, one per category label. Each BrandItem takes the name
	 * string, image drawable and numeric id sharing the same number, and ids run from 1 to 570
	 * without gaps. The block boundaries are exactly the ranges that saveInMap tests, so moving a
	 * brand between blocks or adding new ids needs the matching change in saveInMap. Calling this
	 * twice would rebuild every list and replace each entry, while the LinkedHashMap keeps the
	 * original key order and thus the grid positions.
	 */
	public void fillarray(){
		//----Coleccion 1--- /////
		ArrayList<BrandItem> brandsCollection1 = new ArrayList<BrandItem>(); 
		//Marcas 1
		brandsCollection1.add(new BrandItem(getString(R.string.brand_1),R.drawable.brandimage_1,1)); // 52
		brandsCollection1.add(new BrandItem(getString(R.string.brand_2),R.drawable.brandimage_2,2));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_3),R.drawable.brandimage_3,3));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_4),R.drawable.brandimage_4,4));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_5),R.drawable.brandimage_5,5));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_6),R.drawable.brandimage_6,6));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_7),R.drawable.brandimage_7,7));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_8),R.drawable.brandimage_8,8));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_9),R.drawable.brandimage_9,9));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_10),R.drawable.brandimage_10,10));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_11),R.drawable.brandimage_11,11));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_12),R.drawable.brandimage_12,12));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_13),R.drawable.brandimage_13,13));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_14),R.drawable.brandimage_14,14));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_15),R.drawable.brandimage_15,15));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_16),R.drawable.brandimage_16,16));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_17),R.drawable.brandimage_17,17));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_18),R.drawable.brandimage_18,18));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_19),R.drawable.brandimage_19,19));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_20),R.drawable.brandimage_20,20));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_21),R.drawable.brandimage_21,21));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_22),R.drawable.brandimage_22,22));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_23),R.drawable.brandimage_23,23));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_24),R.drawable.brandimage_24,24));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_25),R.drawable.brandimage_25,25));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_26),R.drawable.brandimage_26,26));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_27),R.drawable.brandimage_27,27));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_28),R.drawable.brandimage_28,28));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_29),R.drawable.brandimage_29,29));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_30),R.drawable.brandimage_30,30));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_31),R.drawable.brandimage_31,31));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_32),R.drawable.brandimage_32,32));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_33),R.drawable.brandimage_33,33));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_34),R.drawable.brandimage_34,34));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_35),R.drawable.brandimage_35,35));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_36),R.drawable.brandimage_36,36));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_37),R.drawable.brandimage_37,37));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_38),R.drawable.brandimage_38,38));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_39),R.drawable.brandimage_39,39));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_40),R.drawable.brandimage_40,40));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_41),R.drawable.brandimage_41,41));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_42),R.drawable.brandimage_42,42));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_43),R.drawable.brandimage_43,43));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_44),R.drawable.brandimage_44,44));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_45),R.drawable.brandimage_45,45));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_46),R.drawable.brandimage_46,46));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_47),R.drawable.brandimage_47,47));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_48),R.drawable.brandimage_48,48));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_49),R.drawable.brandimage_49,49));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_50),R.drawable.brandimage_50,50));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_51),R.drawable.brandimage_51,51));
		brandsCollection1.add(new BrandItem(getString(R.string.brand_52),R.drawable.brandimage_52,52));
		
		// Category 1 receives ids 1 to 52, 52 brands; being put first, it becomes grid position 0
		// and saveInMap's first range.
		brandsmap.put(getString(R.string.category_1), brandsCollection1);
	
	
		//----Coleccion 2--- /////
		ArrayList<BrandItem> brandsCollection2 = new ArrayList<BrandItem>();
		//Marcas 2
		brandsCollection2.add(new BrandItem(getString(R.string.brand_53),R.drawable.brandimage_53,53)); // 116
		brandsCollection2.add(new BrandItem(getString(R.string.brand_54),R.drawable.brandimage_54,54));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_55),R.drawable.brandimage_55,55));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_56),R.drawable.brandimage_56,56));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_57),R.drawable.brandimage_57,57));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_58),R.drawable.brandimage_58,58));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_59),R.drawable.brandimage_59,59));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_60),R.drawable.brandimage_60,60));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_61),R.drawable.brandimage_61,61));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_62),R.drawable.brandimage_62,62));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_63),R.drawable.brandimage_63,63));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_64),R.drawable.brandimage_64,64));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_65),R.drawable.brandimage_65,65));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_66),R.drawable.brandimage_66,66));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_67),R.drawable.brandimage_67,67));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_68),R.drawable.brandimage_68,68));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_69),R.drawable.brandimage_69,69));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_70),R.drawable.brandimage_70,70));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_71),R.drawable.brandimage_71,71));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_72),R.drawable.brandimage_72,72));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_73),R.drawable.brandimage_73,73));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_74),R.drawable.brandimage_74,74));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_75),R.drawable.brandimage_75,75));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_76),R.drawable.brandimage_76,76));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_77),R.drawable.brandimage_77,77));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_78),R.drawable.brandimage_78,78));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_79),R.drawable.brandimage_79,79));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_80),R.drawable.brandimage_80,80));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_81),R.drawable.brandimage_81,81));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_82),R.drawable.brandimage_82,82));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_83),R.drawable.brandimage_83,83));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_84),R.drawable.brandimage_84,84));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_85),R.drawable.brandimage_85,85));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_86),R.drawable.brandimage_86,86));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_87),R.drawable.brandimage_87,87));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_88),R.drawable.brandimage_88,88));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_89),R.drawable.brandimage_89,89));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_90),R.drawable.brandimage_90,90));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_91),R.drawable.brandimage_91,91));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_92),R.drawable.brandimage_92,92));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_93),R.drawable.brandimage_93,93));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_94),R.drawable.brandimage_94,94));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_95),R.drawable.brandimage_95,95));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_96),R.drawable.brandimage_96,96));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_97),R.drawable.brandimage_97,97));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_98),R.drawable.brandimage_98,98));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_99),R.drawable.brandimage_99,99));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_100),R.drawable.brandimage_100,100));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_101),R.drawable.brandimage_101,101));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_102),R.drawable.brandimage_102,102));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_103),R.drawable.brandimage_103,103));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_104),R.drawable.brandimage_104,104));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_105),R.drawable.brandimage_105,105));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_106),R.drawable.brandimage_106,106));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_107),R.drawable.brandimage_107,107));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_108),R.drawable.brandimage_108,108));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_109),R.drawable.brandimage_109,109));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_110),R.drawable.brandimage_110,110));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_111),R.drawable.brandimage_111,111));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_112),R.drawable.brandimage_112,112));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_113),R.drawable.brandimage_113,113));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_114),R.drawable.brandimage_114,114));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_115),R.drawable.brandimage_115,115));
		brandsCollection2.add(new BrandItem(getString(R.string.brand_116),R.drawable.brandimage_116,116));
	
		// Category 2 receives ids 53 to 116, 64 brands, the largest block; it is grid position 1.
		brandsmap.put(getString(R.string.category_2), brandsCollection2);

		
		//----Coleccion 3--- /////
		ArrayList<BrandItem> brandsCollection3 = new ArrayList<BrandItem>();
		//Marcas 3
		brandsCollection3.add(new BrandItem(getString(R.string.brand_117),R.drawable.brandimage_117,117)); // 158
		brandsCollection3.add(new BrandItem(getString(R.string.brand_118),R.drawable.brandimage_118,118));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_119),R.drawable.brandimage_119,119));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_120),R.drawable.brandimage_120,120));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_121),R.drawable.brandimage_121,121));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_122),R.drawable.brandimage_122,122));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_123),R.drawable.brandimage_123,123));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_124),R.drawable.brandimage_124,124));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_125),R.drawable.brandimage_125,125));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_126),R.drawable.brandimage_126,126));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_127),R.drawable.brandimage_127,127));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_128),R.drawable.brandimage_128,128));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_129),R.drawable.brandimage_129,129));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_130),R.drawable.brandimage_130,130));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_131),R.drawable.brandimage_131,131));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_132),R.drawable.brandimage_132,132));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_133),R.drawable.brandimage_133,133));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_134),R.drawable.brandimage_134,134));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_135),R.drawable.brandimage_135,135));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_136),R.drawable.brandimage_136,136));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_137),R.drawable.brandimage_137,137));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_138),R.drawable.brandimage_138,138));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_139),R.drawable.brandimage_139,139));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_140),R.drawable.brandimage_140,140));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_141),R.drawable.brandimage_141,141));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_142),R.drawable.brandimage_142,142));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_143),R.drawable.brandimage_143,143));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_144),R.drawable.brandimage_144,144));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_145),R.drawable.brandimage_145,145));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_146),R.drawable.brandimage_146,146));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_147),R.drawable.brandimage_147,147));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_148),R.drawable.brandimage_148,148));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_149),R.drawable.brandimage_149,149));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_150),R.drawable.brandimage_150,150));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_151),R.drawable.brandimage_151,151));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_152),R.drawable.brandimage_152,152));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_153),R.drawable.brandimage_153,153));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_154),R.drawable.brandimage_154,154));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_155),R.drawable.brandimage_155,155));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_156),R.drawable.brandimage_156,156));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_157),R.drawable.brandimage_157,157));
		brandsCollection3.add(new BrandItem(getString(R.string.brand_158),R.drawable.brandimage_158,158));
	
		// Category 3 receives ids 117 to 158, 42 brands, grid position 2, matching saveInMap's
		// 117–158 test.
		brandsmap.put(getString(R.string.category_3), brandsCollection3);

	//----Coleccion 4--- /////
		ArrayList<BrandItem> brandsCollection4 = new ArrayList<BrandItem>();
		//Marcas 4
		brandsCollection4.add(new BrandItem(getString(R.string.brand_159),R.drawable.brandimage_159,159));//  201
		brandsCollection4.add(new BrandItem(getString(R.string.brand_160),R.drawable.brandimage_160,160));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_161),R.drawable.brandimage_161,161));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_162),R.drawable.brandimage_162,162));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_163),R.drawable.brandimage_163,163));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_164),R.drawable.brandimage_164,164));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_165),R.drawable.brandimage_165,165));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_166),R.drawable.brandimage_166,166));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_167),R.drawable.brandimage_167,167));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_168),R.drawable.brandimage_168,168));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_169),R.drawable.brandimage_169,169));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_170),R.drawable.brandimage_170,170));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_171),R.drawable.brandimage_171,171));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_172),R.drawable.brandimage_172,172));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_173),R.drawable.brandimage_173,173));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_174),R.drawable.brandimage_174,174));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_175),R.drawable.brandimage_175,175));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_176),R.drawable.brandimage_176,176));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_177),R.drawable.brandimage_177,177));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_178),R.drawable.brandimage_178,178));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_179),R.drawable.brandimage_179,179));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_180),R.drawable.brandimage_180,180));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_181),R.drawable.brandimage_181,181));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_182),R.drawable.brandimage_182,182));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_183),R.drawable.brandimage_183,183));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_184),R.drawable.brandimage_184,184));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_185),R.drawable.brandimage_185,185));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_186),R.drawable.brandimage_186,186));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_187),R.drawable.brandimage_187,187));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_188),R.drawable.brandimage_188,188));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_189),R.drawable.brandimage_189,189));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_190),R.drawable.brandimage_190,190));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_191),R.drawable.brandimage_191,191));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_192),R.drawable.brandimage_192,192));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_193),R.drawable.brandimage_193,193));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_194),R.drawable.brandimage_194,194));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_195),R.drawable.brandimage_195,195));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_196),R.drawable.brandimage_196,196));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_197),R.drawable.brandimage_197,197));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_198),R.drawable.brandimage_198,198));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_199),R.drawable.brandimage_199,199));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_200),R.drawable.brandimage_200,200));
		brandsCollection4.add(new BrandItem(getString(R.string.brand_201),R.drawable.brandimage_201,201));
		
		// Category 4 receives ids 159 to 201, 43 brands, grid position 3.
		brandsmap.put(getString(R.string.category_4), brandsCollection4);

		//----Coleccion 5--- /////
		ArrayList<BrandItem> brandsCollection5 = new ArrayList<BrandItem>();
		//Marcas 5
		brandsCollection5.add(new BrandItem(getString(R.string.brand_202),R.drawable.brandimage_202,202)); // 237
		brandsCollection5.add(new BrandItem(getString(R.string.brand_203),R.drawable.brandimage_203,203));
		brandsCollection5.add(new BrandItem(getString(R.string.brand_204),R.drawable.brandimage_204,204));
		brandsCollection5.add(new BrandItem(getString(R.string.brand_205),R.drawable.brandimage_205,205));
		brandsCollection5.add(new BrandItem(getString(R.string.brand_206),R.drawable.brandimage_206,206));
		brandsCollection5.add(new BrandItem(getString(R.string.brand_207),R.drawable.brandimage_207,207));
		brandsCollection5.add(new BrandItem(getString(R.string.brand_208),R.drawable.brandimage_208,208));
		brandsCollection5.add(new BrandItem(getString(R.string.brand_209),R.drawable.brandimage_209,209));
		brandsCollection5.add(new BrandItem(getString(R.string.brand_210),R.drawable.brandimage_210,210));
		brandsCollection5.add(new BrandItem(getString(R.string.brand_211),R.drawable.brandimage_211,211));
		brandsCollection5.add(new BrandItem(getString(R.string.brand_212),R.drawable.brandimage_212,212));
		brandsCollection5.add(new BrandItem(getString(R.string.brand_213),R.drawable.brandimage_213,213));
		brandsCollection5.add(new BrandItem(getString(R.string.brand_214),R.drawable.brandimage_214,214));
		brandsCollection5.add(new BrandItem(getString(R.string.brand_215),R.drawable.brandimage_215,215));
		brandsCollection5.add(new BrandItem(getString(R.string.brand_216),R.drawable.brandimage_216,216));
		brandsCollection5.add(new BrandItem(getString(R.string.brand_217),R.drawable.brandimage_217,217));
		brandsCollection5.add(new BrandItem(getString(R.string.brand_218),R.drawable.brandimage_218,218));
		brandsCollection5.add(new BrandItem(getString(R.string.brand_219),R.drawable.brandimage_219,219));
		brandsCollection5.add(new BrandItem(getString(R.string.brand_220),R.drawable.brandimage_220,220));
		brandsCollection5.add(new BrandItem(getString(R.string.brand_221),R.drawable.brandimage_221,221));
		brandsCollection5.add(new BrandItem(getString(R.string.brand_222),R.drawable.brandimage_222,222));
		brandsCollection5.add(new BrandItem(getString(R.string.brand_223),R.drawable.brandimage_223,223));
		brandsCollection5.add(new BrandItem(getString(R.string.brand_224),R.drawable.brandimage_224,224));
		brandsCollection5.add(new BrandItem(getString(R.string.brand_225),R.drawable.brandimage_225,225));
		brandsCollection5.add(new BrandItem(getString(R.string.brand_226),R.drawable.brandimage_226,226));
		brandsCollection5.add(new BrandItem(getString(R.string.brand_227),R.drawable.brandimage_227,227));
		brandsCollection5.add(new BrandItem(getString(R.string.brand_228),R.drawable.brandimage_228,228));
		brandsCollection5.add(new BrandItem(getString(R.string.brand_229),R.drawable.brandimage_229,229));
		brandsCollection5.add(new BrandItem(getString(R.string.brand_230),R.drawable.brandimage_230,230));
		brandsCollection5.add(new BrandItem(getString(R.string.brand_231),R.drawable.brandimage_231,231));
		brandsCollection5.add(new BrandItem(getString(R.string.brand_232),R.drawable.brandimage_232,232));
		brandsCollection5.add(new BrandItem(getString(R.string.brand_233),R.drawable.brandimage_233,233));
		brandsCollection5.add(new BrandItem(getString(R.string.brand_234),R.drawable.brandimage_234,234));
		brandsCollection5.add(new BrandItem(getString(R.string.brand_235),R.drawable.brandimage_235,235));
		brandsCollection5.add(new BrandItem(getString(R.string.brand_236),R.drawable.brandimage_236,236));
		brandsCollection5.add(new BrandItem(getString(R.string.brand_237),R.drawable.brandimage_237,237));
	
		// Category 5 receives ids 202 to 237, 36 brands, grid position 4.
		brandsmap.put(getString(R.string.category_5), brandsCollection5);
	//----Coleccion 6--- /////
		ArrayList<BrandItem> brandsCollection6 = new ArrayList<BrandItem>();
		//Marcas 6
		brandsCollection6.add(new BrandItem(getString(R.string.brand_238),R.drawable.brandimage_238,238)); // 244
		brandsCollection6.add(new BrandItem(getString(R.string.brand_239),R.drawable.brandimage_239,239));
		brandsCollection6.add(new BrandItem(getString(R.string.brand_240),R.drawable.brandimage_240,240));
		brandsCollection6.add(new BrandItem(getString(R.string.brand_241),R.drawable.brandimage_241,241));
		brandsCollection6.add(new BrandItem(getString(R.string.brand_242),R.drawable.brandimage_242,242));
		brandsCollection6.add(new BrandItem(getString(R.string.brand_243),R.drawable.brandimage_243,243));
		brandsCollection6.add(new BrandItem(getString(R.string.brand_244),R.drawable.brandimage_244,244));
		
		// Category 6 receives only ids 238 to 244, 7 brands, grid position 5; a stored id of 240
		// is filed here by saveInMap.
		brandsmap.put(getString(R.string.category_6), brandsCollection6);
	//----Coleccion 7--- /////
		ArrayList<BrandItem> brandsCollection7 = new ArrayList<BrandItem>();
		//Marcas 7
		brandsCollection7.add(new BrandItem(getString(R.string.brand_245),R.drawable.brandimage_245,245)); // 268
		brandsCollection7.add(new BrandItem(getString(R.string.brand_246),R.drawable.brandimage_246,246));
		brandsCollection7.add(new BrandItem(getString(R.string.brand_247),R.drawable.brandimage_247,247));
		brandsCollection7.add(new BrandItem(getString(R.string.brand_248),R.drawable.brandimage_248,248));
		brandsCollection7.add(new BrandItem(getString(R.string.brand_249),R.drawable.brandimage_249,249));
		brandsCollection7.add(new BrandItem(getString(R.string.brand_250),R.drawable.brandimage_250,250));
		brandsCollection7.add(new BrandItem(getString(R.string.brand_251),R.drawable.brandimage_251,251));
		brandsCollection7.add(new BrandItem(getString(R.string.brand_252),R.drawable.brandimage_252,252));
		brandsCollection7.add(new BrandItem(getString(R.string.brand_253),R.drawable.brandimage_253,253));
		brandsCollection7.add(new BrandItem(getString(R.string.brand_254),R.drawable.brandimage_254,254));
		brandsCollection7.add(new BrandItem(getString(R.string.brand_255),R.drawable.brandimage_255,255));
		brandsCollection7.add(new BrandItem(getString(R.string.brand_256),R.drawable.brandimage_256,256));
		brandsCollection7.add(new BrandItem(getString(R.string.brand_257),R.drawable.brandimage_257,257));
		brandsCollection7.add(new BrandItem(getString(R.string.brand_258),R.drawable.brandimage_258,258));
		brandsCollection7.add(new BrandItem(getString(R.string.brand_259),R.drawable.brandimage_259,259));
		brandsCollection7.add(new BrandItem(getString(R.string.brand_260),R.drawable.brandimage_260,260));
		brandsCollection7.add(new BrandItem(getString(R.string.brand_261),R.drawable.brandimage_261,261));
		brandsCollection7.add(new BrandItem(getString(R.string.brand_262),R.drawable.brandimage_262,262));
		brandsCollection7.add(new BrandItem(getString(R.string.brand_263),R.drawable.brandimage_263,263));
		brandsCollection7.add(new BrandItem(getString(R.string.brand_264),R.drawable.brandimage_264,264));
		brandsCollection7.add(new BrandItem(getString(R.string.brand_265),R.drawable.brandimage_265,265));
		brandsCollection7.add(new BrandItem(getString(R.string.brand_266),R.drawable.brandimage_266,266));
		brandsCollection7.add(new BrandItem(getString(R.string.brand_267),R.drawable.brandimage_267,267));
		brandsCollection7.add(new BrandItem(getString(R.string.brand_268),R.drawable.brandimage_268,268));
		
		// Category 7 receives ids 245 to 268, 24 brands, grid position 6.
		brandsmap.put(getString(R.string.category_7), brandsCollection7);
	//----Coleccion 8--- /////
		ArrayList<BrandItem> brandsCollection8 = new ArrayList<BrandItem>();
		//Marcas 8
		brandsCollection8.add(new BrandItem(getString(R.string.brand_269),R.drawable.brandimage_269,269)); // 279
		brandsCollection8.add(new BrandItem(getString(R.string.brand_270),R.drawable.brandimage_270,270));
		brandsCollection8.add(new BrandItem(getString(R.string.brand_271),R.drawable.brandimage_271,271));
		brandsCollection8.add(new BrandItem(getString(R.string.brand_272),R.drawable.brandimage_272,272));
		brandsCollection8.add(new BrandItem(getString(R.string.brand_273),R.drawable.brandimage_273,273));
		brandsCollection8.add(new BrandItem(getString(R.string.brand_274),R.drawable.brandimage_274,274));
		brandsCollection8.add(new BrandItem(getString(R.string.brand_275),R.drawable.brandimage_275,275));
		brandsCollection8.add(new BrandItem(getString(R.string.brand_276),R.drawable.brandimage_276,276));
		brandsCollection8.add(new BrandItem(getString(R.string.brand_277),R.drawable.brandimage_277,277));
		brandsCollection8.add(new BrandItem(getString(R.string.brand_278),R.drawable.brandimage_278,278));
		brandsCollection8.add(new BrandItem(getString(R.string.brand_279),R.drawable.brandimage_279,279));
		
		// Category 8 receives ids 269 to 279, 11 brands, grid position 7.
		brandsmap.put(getString(R.string.category_8), brandsCollection8);
	//----Coleccion 9--- /////
		ArrayList<BrandItem> brandsCollection9 = new ArrayList<BrandItem>();
		//Marcas 9
		brandsCollection9.add(new BrandItem(getString(R.string.brand_280),R.drawable.brandimage_280,280)); // 293
		brandsCollection9.add(new BrandItem(getString(R.string.brand_281),R.drawable.brandimage_281,281));
		brandsCollection9.add(new BrandItem(getString(R.string.brand_282),R.drawable.brandimage_282,282));
		brandsCollection9.add(new BrandItem(getString(R.string.brand_283),R.drawable.brandimage_283,283));
		brandsCollection9.add(new BrandItem(getString(R.string.brand_284),R.drawable.brandimage_284,284));
		brandsCollection9.add(new BrandItem(getString(R.string.brand_285),R.drawable.brandimage_285,285));
		brandsCollection9.add(new BrandItem(getString(R.string.brand_286),R.drawable.brandimage_286,286));
		brandsCollection9.add(new BrandItem(getString(R.string.brand_287),R.drawable.brandimage_287,287));
		brandsCollection9.add(new BrandItem(getString(R.string.brand_288),R.drawable.brandimage_288,288));
		brandsCollection9.add(new BrandItem(getString(R.string.brand_289),R.drawable.brandimage_289,289));
		brandsCollection9.add(new BrandItem(getString(R.string.brand_290),R.drawable.brandimage_290,290));
		brandsCollection9.add(new BrandItem(getString(R.string.brand_291),R.drawable.brandimage_291,291));
		brandsCollection9.add(new BrandItem(getString(R.string.brand_292),R.drawable.brandimage_292,292));
		brandsCollection9.add(new BrandItem(getString(R.string.brand_293),R.drawable.brandimage_293,293));
		
		// Category 9 receives ids 280 to 293, 14 brands, grid position 8.
		brandsmap.put(getString(R.string.category_9), brandsCollection9);
	//----Coleccion 10--- /////
		ArrayList<BrandItem> brandsCollection10 = new ArrayList<BrandItem>();
		//Marcas 10
		brandsCollection10.add(new BrandItem(getString(R.string.brand_294),R.drawable.brandimage_294,294)); // 327
		brandsCollection10.add(new BrandItem(getString(R.string.brand_295),R.drawable.brandimage_295,295));
		brandsCollection10.add(new BrandItem(getString(R.string.brand_296),R.drawable.brandimage_296,296));
		brandsCollection10.add(new BrandItem(getString(R.string.brand_297),R.drawable.brandimage_297,297));
		brandsCollection10.add(new BrandItem(getString(R.string.brand_298),R.drawable.brandimage_298,298));
		brandsCollection10.add(new BrandItem(getString(R.string.brand_299),R.drawable.brandimage_299,299));
		brandsCollection10.add(new BrandItem(getString(R.string.brand_300),R.drawable.brandimage_300,300));
		brandsCollection10.add(new BrandItem(getString(R.string.brand_301),R.drawable.brandimage_301,301));
		brandsCollection10.add(new BrandItem(getString(R.string.brand_302),R.drawable.brandimage_302,302));
		brandsCollection10.add(new BrandItem(getString(R.string.brand_303),R.drawable.brandimage_303,303));
		brandsCollection10.add(new BrandItem(getString(R.string.brand_304),R.drawable.brandimage_304,304));
		brandsCollection10.add(new BrandItem(getString(R.string.brand_305),R.drawable.brandimage_305,305));
		brandsCollection10.add(new BrandItem(getString(R.string.brand_306),R.drawable.brandimage_306,306));
		brandsCollection10.add(new BrandItem(getString(R.string.brand_307),R.drawable.brandimage_307,307));
		brandsCollection10.add(new BrandItem(getString(R.string.brand_308),R.drawable.brandimage_308,308));
		brandsCollection10.add(new BrandItem(getString(R.string.brand_309),R.drawable.brandimage_309,309));
		brandsCollection10.add(new BrandItem(getString(R.string.brand_310),R.drawable.brandimage_310,310));
		brandsCollection10.add(new BrandItem(getString(R.string.brand_311),R.drawable.brandimage_311,311));
		brandsCollection10.add(new BrandItem(getString(R.string.brand_312),R.drawable.brandimage_312,312));		
		brandsCollection10.add(new BrandItem(getString(R.string.brand_313),R.drawable.brandimage_313,313));
		brandsCollection10.add(new BrandItem(getString(R.string.brand_314),R.drawable.brandimage_314,314));
		brandsCollection10.add(new BrandItem(getString(R.string.brand_315),R.drawable.brandimage_315,315));
		brandsCollection10.add(new BrandItem(getString(R.string.brand_316),R.drawable.brandimage_316,316));
		brandsCollection10.add(new BrandItem(getString(R.string.brand_317),R.drawable.brandimage_317,317));
		brandsCollection10.add(new BrandItem(getString(R.string.brand_318),R.drawable.brandimage_318,318));
		brandsCollection10.add(new BrandItem(getString(R.string.brand_319),R.drawable.brandimage_319,319));
		brandsCollection10.add(new BrandItem(getString(R.string.brand_320),R.drawable.brandimage_320,320));
		brandsCollection10.add(new BrandItem(getString(R.string.brand_321),R.drawable.brandimage_321,321));
		brandsCollection10.add(new BrandItem(getString(R.string.brand_322),R.drawable.brandimage_322,322));
		brandsCollection10.add(new BrandItem(getString(R.string.brand_323),R.drawable.brandimage_323,323));
		brandsCollection10.add(new BrandItem(getString(R.string.brand_324),R.drawable.brandimage_324,324));
		brandsCollection10.add(new BrandItem(getString(R.string.brand_325),R.drawable.brandimage_325,325));
		brandsCollection10.add(new BrandItem(getString(R.string.brand_326),R.drawable.brandimage_326,326));
		brandsCollection10.add(new BrandItem(getString(R.string.brand_327),R.drawable.brandimage_327,327));
		
		// Category 10 receives ids 294 to 327, 34 brands, grid position 9; a stored id of 300 is
		// filed here.
		brandsmap.put(getString(R.string.category_10), brandsCollection10);
		//----Coleccion 11--- /////
		ArrayList<BrandItem> brandsCollection11 = new ArrayList<BrandItem>();
		//Marcas 11
		brandsCollection11.add(new BrandItem(getString(R.string.brand_328),R.drawable.brandimage_328,328)); // 362			
		brandsCollection11.add(new BrandItem(getString(R.string.brand_329),R.drawable.brandimage_329,329));
		brandsCollection11.add(new BrandItem(getString(R.string.brand_330),R.drawable.brandimage_330,330));
		brandsCollection11.add(new BrandItem(getString(R.string.brand_331),R.drawable.brandimage_331,331));
		brandsCollection11.add(new BrandItem(getString(R.string.brand_332),R.drawable.brandimage_332,332));
		brandsCollection11.add(new BrandItem(getString(R.string.brand_333),R.drawable.brandimage_333,333));
		brandsCollection11.add(new BrandItem(getString(R.string.brand_334),R.drawable.brandimage_334,334));
		brandsCollection11.add(new BrandItem(getString(R.string.brand_335),R.drawable.brandimage_335,335));
		brandsCollection11.add(new BrandItem(getString(R.string.brand_336),R.drawable.brandimage_336,336));
		brandsCollection11.add(new BrandItem(getString(R.string.brand_337),R.drawable.brandimage_337,337));
		brandsCollection11.add(new BrandItem(getString(R.string.brand_338),R.drawable.brandimage_338,338));
		brandsCollection11.add(new BrandItem(getString(R.string.brand_339),R.drawable.brandimage_339,339));
		brandsCollection11.add(new BrandItem(getString(R.string.brand_340),R.drawable.brandimage_340,340));
		brandsCollection11.add(new BrandItem(getString(R.string.brand_341),R.drawable.brandimage_341,341));
		brandsCollection11.add(new BrandItem(getString(R.string.brand_342),R.drawable.brandimage_342,342));
		brandsCollection11.add(new BrandItem(getString(R.string.brand_343),R.drawable.brandimage_343,343));
		brandsCollection11.add(new BrandItem(getString(R.string.brand_344),R.drawable.brandimage_344,344));
		brandsCollection11.add(new BrandItem(getString(R.string.brand_345),R.drawable.brandimage_345,345));
		brandsCollection11.add(new BrandItem(getString(R.string.brand_346),R.drawable.brandimage_346,346));
		brandsCollection11.add(new BrandItem(getString(R.string.brand_347),R.drawable.brandimage_347,347));
		brandsCollection11.add(new BrandItem(getString(R.string.brand_348),R.drawable.brandimage_348,348));
		brandsCollection11.add(new BrandItem(getString(R.string.brand_349),R.drawable.brandimage_349,349));
		brandsCollection11.add(new BrandItem(getString(R.string.brand_350),R.drawable.brandimage_350,350));
		brandsCollection11.add(new BrandItem(getString(R.string.brand_351),R.drawable.brandimage_351,351));
		brandsCollection11.add(new BrandItem(getString(R.string.brand_352),R.drawable.brandimage_352,352));
		brandsCollection11.add(new BrandItem(getString(R.string.brand_353),R.drawable.brandimage_353,353));
		brandsCollection11.add(new BrandItem(getString(R.string.brand_354),R.drawable.brandimage_354,354));
		brandsCollection11.add(new BrandItem(getString(R.string.brand_355),R.drawable.brandimage_355,355));
		brandsCollection11.add(new BrandItem(getString(R.string.brand_356),R.drawable.brandimage_356,356));
		brandsCollection11.add(new BrandItem(getString(R.string.brand_357),R.drawable.brandimage_357,357));
		brandsCollection11.add(new BrandItem(getString(R.string.brand_358),R.drawable.brandimage_358,358));
		brandsCollection11.add(new BrandItem(getString(R.string.brand_359),R.drawable.brandimage_359,359));
		brandsCollection11.add(new BrandItem(getString(R.string.brand_360),R.drawable.brandimage_360,360));
		brandsCollection11.add(new BrandItem(getString(R.string.brand_361),R.drawable.brandimage_361,361));
		brandsCollection11.add(new BrandItem(getString(R.string.brand_362),R.drawable.brandimage_362,362));
		
		// Category 11 receives ids 328 to 362, 35 brands, grid position 10.
		brandsmap.put(getString(R.string.category_11), brandsCollection11);
	//----Coleccion 12--- /////
		ArrayList<BrandItem> brandsCollection12 = new ArrayList<BrandItem>();
		//Marcas 12
		brandsCollection12.add(new BrandItem(getString(R.string.brand_363),R.drawable.brandimage_363,363)); // 389			
		brandsCollection12.add(new BrandItem(getString(R.string.brand_364),R.drawable.brandimage_364,364));
		brandsCollection12.add(new BrandItem(getString(R.string.brand_365),R.drawable.brandimage_365,365));
		brandsCollection12.add(new BrandItem(getString(R.string.brand_366),R.drawable.brandimage_366,366));
		brandsCollection12.add(new BrandItem(getString(R.string.brand_367),R.drawable.brandimage_367,367));
		brandsCollection12.add(new BrandItem(getString(R.string.brand_368),R.drawable.brandimage_368,368));
		brandsCollection12.add(new BrandItem(getString(R.string.brand_369),R.drawable.brandimage_369,369));
		brandsCollection12.add(new BrandItem(getString(R.string.brand_370),R.drawable.brandimage_370,370));
		brandsCollection12.add(new BrandItem(getString(R.string.brand_371),R.drawable.brandimage_371,371));
		brandsCollection12.add(new BrandItem(getString(R.string.brand_372),R.drawable.brandimage_372,372));
		brandsCollection12.add(new BrandItem(getString(R.string.brand_373),R.drawable.brandimage_373,373));
		brandsCollection12.add(new BrandItem(getString(R.string.brand_374),R.drawable.brandimage_374,374));
		brandsCollection12.add(new BrandItem(getString(R.string.brand_375),R.drawable.brandimage_375,375));
		brandsCollection12.add(new BrandItem(getString(R.string.brand_376),R.drawable.brandimage_376,376));
		brandsCollection12.add(new BrandItem(getString(R.string.brand_377),R.drawable.brandimage_377,377));
		brandsCollection12.add(new BrandItem(getString(R.string.brand_378),R.drawable.brandimage_378,378));
		brandsCollection12.add(new BrandItem(getString(R.string.brand_379),R.drawable.brandimage_379,379));
		brandsCollection12.add(new BrandItem(getString(R.string.brand_380),R.drawable.brandimage_380,380));
		brandsCollection12.add(new BrandItem(getString(R.string.brand_381),R.drawable.brandimage_381,381));
		brandsCollection12.add(new BrandItem(getString(R.string.brand_382),R.drawable.brandimage_382,382));
		brandsCollection12.add(new BrandItem(getString(R.string.brand_383),R.drawable.brandimage_383,383));
		brandsCollection12.add(new BrandItem(getString(R.string.brand_384),R.drawable.brandimage_384,384));
		brandsCollection12.add(new BrandItem(getString(R.string.brand_385),R.drawable.brandimage_385,385));
		brandsCollection12.add(new BrandItem(getString(R.string.brand_386),R.drawable.brandimage_386,386));
		brandsCollection12.add(new BrandItem(getString(R.string.brand_387),R.drawable.brandimage_387,387));
		brandsCollection12.add(new BrandItem(getString(R.string.brand_388),R.drawable.brandimage_388,388));
		brandsCollection12.add(new BrandItem(getString(R.string.brand_389),R.drawable.brandimage_389,389));
				
		// Category 12 receives ids 363 to 389, 27 brands, grid position 11.
		brandsmap.put(getString(R.string.category_12), brandsCollection12);
	//----Coleccion 13--- /////
		ArrayList<BrandItem> brandsCollection13 = new ArrayList<BrandItem>();
		//Marcas 13
		brandsCollection13.add(new BrandItem(getString(R.string.brand_390),R.drawable.brandimage_390,390));// 412			
		brandsCollection13.add(new BrandItem(getString(R.string.brand_391),R.drawable.brandimage_391,391));
		brandsCollection13.add(new BrandItem(getString(R.string.brand_392),R.drawable.brandimage_392,392));
		brandsCollection13.add(new BrandItem(getString(R.string.brand_393),R.drawable.brandimage_393,393));
		brandsCollection13.add(new BrandItem(getString(R.string.brand_394),R.drawable.brandimage_394,394));
		brandsCollection13.add(new BrandItem(getString(R.string.brand_395),R.drawable.brandimage_395,395));
		brandsCollection13.add(new BrandItem(getString(R.string.brand_396),R.drawable.brandimage_396,396));
		brandsCollection13.add(new BrandItem(getString(R.string.brand_397),R.drawable.brandimage_397,397));
		brandsCollection13.add(new BrandItem(getString(R.string.brand_398),R.drawable.brandimage_398,398));
		brandsCollection13.add(new BrandItem(getString(R.string.brand_399),R.drawable.brandimage_399,399));
		brandsCollection13.add(new BrandItem(getString(R.string.brand_400),R.drawable.brandimage_400,400));
		brandsCollection13.add(new BrandItem(getString(R.string.brand_401),R.drawable.brandimage_401,401));
		brandsCollection13.add(new BrandItem(getString(R.string.brand_402),R.drawable.brandimage_402,402));
		brandsCollection13.add(new BrandItem(getString(R.string.brand_403),R.drawable.brandimage_403,403));
		brandsCollection13.add(new BrandItem(getString(R.string.brand_404),R.drawable.brandimage_404,404));
		brandsCollection13.add(new BrandItem(getString(R.string.brand_405),R.drawable.brandimage_405,405));
		brandsCollection13.add(new BrandItem(getString(R.string.brand_406),R.drawable.brandimage_406,406));
		brandsCollection13.add(new BrandItem(getString(R.string.brand_407),R.drawable.brandimage_407,407));
		brandsCollection13.add(new BrandItem(getString(R.string.brand_408),R.drawable.brandimage_408,408));
		brandsCollection13.add(new BrandItem(getString(R.string.brand_409),R.drawable.brandimage_409,409));
		brandsCollection13.add(new BrandItem(getString(R.string.brand_410),R.drawable.brandimage_410,410));
		brandsCollection13.add(new BrandItem(getString(R.string.brand_411),R.drawable.brandimage_411,411));
		brandsCollection13.add(new BrandItem(getString(R.string.brand_412),R.drawable.brandimage_412,412));		
		
		// Category 13 receives ids 390 to 412, 23 brands, grid position 12.
		brandsmap.put(getString(R.string.category_13), brandsCollection13);
	
	//----Coleccion 14--- /////
		ArrayList<BrandItem> brandsCollection14 = new ArrayList<BrandItem>();
		//Marcas 14
		brandsCollection14.add(new BrandItem(getString(R.string.brand_413),R.drawable.brandimage_413,413));// 447			
		brandsCollection14.add(new BrandItem(getString(R.string.brand_414),R.drawable.brandimage_414,414));
		brandsCollection14.add(new BrandItem(getString(R.string.brand_415),R.drawable.brandimage_415,415));
		brandsCollection14.add(new BrandItem(getString(R.string.brand_416),R.drawable.brandimage_416,416));
		brandsCollection14.add(new BrandItem(getString(R.string.brand_417),R.drawable.brandimage_417,417));
		brandsCollection14.add(new BrandItem(getString(R.string.brand_418),R.drawable.brandimage_418,418));
		brandsCollection14.add(new BrandItem(getString(R.string.brand_419),R.drawable.brandimage_419,419));
		brandsCollection14.add(new BrandItem(getString(R.string.brand_420),R.drawable.brandimage_420,420));
		brandsCollection14.add(new BrandItem(getString(R.string.brand_421),R.drawable.brandimage_421,421));
		brandsCollection14.add(new BrandItem(getString(R.string.brand_422),R.drawable.brandimage_422,422));
		brandsCollection14.add(new BrandItem(getString(R.string.brand_423),R.drawable.brandimage_423,423));
		brandsCollection14.add(new BrandItem(getString(R.string.brand_424),R.drawable.brandimage_424,424));
		brandsCollection14.add(new BrandItem(getString(R.string.brand_425),R.drawable.brandimage_425,425));
		brandsCollection14.add(new BrandItem(getString(R.string.brand_426),R.drawable.brandimage_426,426));
		brandsCollection14.add(new BrandItem(getString(R.string.brand_427),R.drawable.brandimage_427,427));
		brandsCollection14.add(new BrandItem(getString(R.string.brand_428),R.drawable.brandimage_428,428));
		brandsCollection14.add(new BrandItem(getString(R.string.brand_429),R.drawable.brandimage_429,429));
		brandsCollection14.add(new BrandItem(getString(R.string.brand_430),R.drawable.brandimage_430,430));
		brandsCollection14.add(new BrandItem(getString(R.string.brand_431),R.drawable.brandimage_431,431));
		brandsCollection14.add(new BrandItem(getString(R.string.brand_432),R.drawable.brandimage_432,432));
		brandsCollection14.add(new BrandItem(getString(R.string.brand_433),R.drawable.brandimage_433,433));
		brandsCollection14.add(new BrandItem(getString(R.string.brand_434),R.drawable.brandimage_434,434));
		brandsCollection14.add(new BrandItem(getString(R.string.brand_435),R.drawable.brandimage_435,435));
		brandsCollection14.add(new BrandItem(getString(R.string.brand_436),R.drawable.brandimage_436,436));
		brandsCollection14.add(new BrandItem(getString(R.string.brand_437),R.drawable.brandimage_437,437));
		brandsCollection14.add(new BrandItem(getString(R.string.brand_438),R.drawable.brandimage_438,438));
		brandsCollection14.add(new BrandItem(getString(R.string.brand_439),R.drawable.brandimage_439,439));
		brandsCollection14.add(new BrandItem(getString(R.string.brand_440),R.drawable.brandimage_440,440));
		brandsCollection14.add(new BrandItem(getString(R.string.brand_441),R.drawable.brandimage_441,441));
		brandsCollection14.add(new BrandItem(getString(R.string.brand_442),R.drawable.brandimage_442,442));
		brandsCollection14.add(new BrandItem(getString(R.string.brand_443),R.drawable.brandimage_443,443));
		brandsCollection14.add(new BrandItem(getString(R.string.brand_444),R.drawable.brandimage_444,444));
		brandsCollection14.add(new BrandItem(getString(R.string.brand_445),R.drawable.brandimage_445,445));
		brandsCollection14.add(new BrandItem(getString(R.string.brand_446),R.drawable.brandimage_446,446));
		brandsCollection14.add(new BrandItem(getString(R.string.brand_447),R.drawable.brandimage_447,447));
				
		// Category 14 receives ids 413 to 447, 35 brands, grid position 13.
		brandsmap.put(getString(R.string.category_14), brandsCollection14);

		//----Coleccion 15--- /////
		
		ArrayList<BrandItem> brandsCollection15 = new ArrayList<BrandItem>();
		
		//Marcas 15
		brandsCollection15.add(new BrandItem(getString(R.string.brand_448),R.drawable.brandimage_448,448));	// 455	
		brandsCollection15.add(new BrandItem(getString(R.string.brand_449),R.drawable.brandimage_449,449));
		brandsCollection15.add(new BrandItem(getString(R.string.brand_450),R.drawable.brandimage_450,450));
		brandsCollection15.add(new BrandItem(getString(R.string.brand_451),R.drawable.brandimage_451,451));
		brandsCollection15.add(new BrandItem(getString(R.string.brand_452),R.drawable.brandimage_452,452));
		brandsCollection15.add(new BrandItem(getString(R.string.brand_453),R.drawable.brandimage_453,453));
		brandsCollection15.add(new BrandItem(getString(R.string.brand_454),R.drawable.brandimage_454,454));
		brandsCollection15.add(new BrandItem(getString(R.string.brand_455),R.drawable.brandimage_455,455));
			
		
		// Category 15 receives ids 448 to 455, 8 brands, grid position 14.
		brandsmap.put(getString(R.string.category_15), brandsCollection15);
		//----Coleccion 16--- /////	

		ArrayList<BrandItem> brandsCollection16 = new ArrayList<BrandItem>();
		//Marcas 16
		brandsCollection16.add(new BrandItem(getString(R.string.brand_456),R.drawable.brandimage_456,456)); // 485
		
		brandsCollection16.add(new BrandItem(getString(R.string.brand_457),R.drawable.brandimage_457,457));
		brandsCollection16.add(new BrandItem(getString(R.string.brand_458),R.drawable.brandimage_458,458));
		brandsCollection16.add(new BrandItem(getString(R.string.brand_459),R.drawable.brandimage_459,459));
		brandsCollection16.add(new BrandItem(getString(R.string.brand_460),R.drawable.brandimage_460,460));
		brandsCollection16.add(new BrandItem(getString(R.string.brand_461),R.drawable.brandimage_461,461));
		brandsCollection16.add(new BrandItem(getString(R.string.brand_462),R.drawable.brandimage_462,462));
		brandsCollection16.add(new BrandItem(getString(R.string.brand_463),R.drawable.brandimage_463,463));
		brandsCollection16.add(new BrandItem(getString(R.string.brand_464),R.drawable.brandimage_464,464));
		brandsCollection16.add(new BrandItem(getString(R.string.brand_465),R.drawable.brandimage_465,465));
		brandsCollection16.add(new BrandItem(getString(R.string.brand_466),R.drawable.brandimage_466,466));
		brandsCollection16.add(new BrandItem(getString(R.string.brand_467),R.drawable.brandimage_467,467));
		brandsCollection16.add(new BrandItem(getString(R.string.brand_468),R.drawable.brandimage_468,468));
		brandsCollection16.add(new BrandItem(getString(R.string.brand_469),R.drawable.brandimage_469,469));
		brandsCollection16.add(new BrandItem(getString(R.string.brand_470),R.drawable.brandimage_470,470));
		brandsCollection16.add(new BrandItem(getString(R.string.brand_471),R.drawable.brandimage_471,471));
		brandsCollection16.add(new BrandItem(getString(R.string.brand_472),R.drawable.brandimage_472,472));
		brandsCollection16.add(new BrandItem(getString(R.string.brand_473),R.drawable.brandimage_473,473));
		brandsCollection16.add(new BrandItem(getString(R.string.brand_474),R.drawable.brandimage_474,474));
		brandsCollection16.add(new BrandItem(getString(R.string.brand_475),R.drawable.brandimage_475,475));
		brandsCollection16.add(new BrandItem(getString(R.string.brand_476),R.drawable.brandimage_476,476));
		brandsCollection16.add(new BrandItem(getString(R.string.brand_477),R.drawable.brandimage_477,477));
		brandsCollection16.add(new BrandItem(getString(R.string.brand_478),R.drawable.brandimage_478,478));
		brandsCollection16.add(new BrandItem(getString(R.string.brand_479),R.drawable.brandimage_479,479));
		brandsCollection16.add(new BrandItem(getString(R.string.brand_480),R.drawable.brandimage_480,480));
		brandsCollection16.add(new BrandItem(getString(R.string.brand_481),R.drawable.brandimage_481,481));
		brandsCollection16.add(new BrandItem(getString(R.string.brand_482),R.drawable.brandimage_482,482));
		brandsCollection16.add(new BrandItem(getString(R.string.brand_483),R.drawable.brandimage_483,483));
		brandsCollection16.add(new BrandItem(getString(R.string.brand_484),R.drawable.brandimage_484,484));
		brandsCollection16.add(new BrandItem(getString(R.string.brand_485),R.drawable.brandimage_485,485));
	
		// Category 16 receives ids 456 to 485, 30 brands, grid position 15.
		brandsmap.put(getString(R.string.category_16), brandsCollection16);

		//----Coleccion 17--- /////
		
		ArrayList<BrandItem> brandsCollection17 = new ArrayList<BrandItem>();

		//Marcas 17
		brandsCollection17.add(new BrandItem(getString(R.string.brand_486),R.drawable.brandimage_486,486)); // 499
		brandsCollection17.add(new BrandItem(getString(R.string.brand_487),R.drawable.brandimage_487,487));
		brandsCollection17.add(new BrandItem(getString(R.string.brand_488),R.drawable.brandimage_488,488));
		brandsCollection17.add(new BrandItem(getString(R.string.brand_489),R.drawable.brandimage_489,489));
		brandsCollection17.add(new BrandItem(getString(R.string.brand_490),R.drawable.brandimage_490,490));
		brandsCollection17.add(new BrandItem(getString(R.string.brand_491),R.drawable.brandimage_491,491));
		brandsCollection17.add(new BrandItem(getString(R.string.brand_492),R.drawable.brandimage_492,492));
		brandsCollection17.add(new BrandItem(getString(R.string.brand_493),R.drawable.brandimage_493,493));
		brandsCollection17.add(new BrandItem(getString(R.string.brand_494),R.drawable.brandimage_494,494));
		brandsCollection17.add(new BrandItem(getString(R.string.brand_495),R.drawable.brandimage_495,495));
		brandsCollection17.add(new BrandItem(getString(R.string.brand_496),R.drawable.brandimage_496,496));
		brandsCollection17.add(new BrandItem(getString(R.string.brand_497),R.drawable.brandimage_497,497));
		brandsCollection17.add(new BrandItem(getString(R.string.brand_498),R.drawable.brandimage_498,498));
		brandsCollection17.add(new BrandItem(getString(R.string.brand_499),R.drawable.brandimage_499,499));
		
		// Category 17 receives ids 486 to 499, 14 brands, grid position 16.
		brandsmap.put(getString(R.string.category_17), brandsCollection17);
	//----Coleccion 18--- /////
		ArrayList<BrandItem> brandsCollection18 = new ArrayList<BrandItem>();
		//Marcas 18
		brandsCollection18.add(new BrandItem(getString(R.string.brand_500),R.drawable.brandimage_500,500)); // 522
		brandsCollection18.add(new BrandItem(getString(R.string.brand_501),R.drawable.brandimage_501,501));
		brandsCollection18.add(new BrandItem(getString(R.string.brand_502),R.drawable.brandimage_502,502));
		brandsCollection18.add(new BrandItem(getString(R.string.brand_503),R.drawable.brandimage_503,503));
		brandsCollection18.add(new BrandItem(getString(R.string.brand_504),R.drawable.brandimage_504,504));
		brandsCollection18.add(new BrandItem(getString(R.string.brand_505),R.drawable.brandimage_505,505));
		brandsCollection18.add(new BrandItem(getString(R.string.brand_506),R.drawable.brandimage_506,506));
		brandsCollection18.add(new BrandItem(getString(R.string.brand_507),R.drawable.brandimage_507,507));
		brandsCollection18.add(new BrandItem(getString(R.string.brand_508),R.drawable.brandimage_508,508));
		brandsCollection18.add(new BrandItem(getString(R.string.brand_509),R.drawable.brandimage_509,509));
		brandsCollection18.add(new BrandItem(getString(R.string.brand_510),R.drawable.brandimage_510,510));
		brandsCollection18.add(new BrandItem(getString(R.string.brand_511),R.drawable.brandimage_511,511));
		brandsCollection18.add(new BrandItem(getString(R.string.brand_512),R.drawable.brandimage_512,512));
		brandsCollection18.add(new BrandItem(getString(R.string.brand_513),R.drawable.brandimage_513,513));
		brandsCollection18.add(new BrandItem(getString(R.string.brand_514),R.drawable.brandimage_514,514));
		brandsCollection18.add(new BrandItem(getString(R.string.brand_515),R.drawable.brandimage_515,515));
		brandsCollection18.add(new BrandItem(getString(R.string.brand_516),R.drawable.brandimage_516,516));
		brandsCollection18.add(new BrandItem(getString(R.string.brand_517),R.drawable.brandimage_517,517));
		brandsCollection18.add(new BrandItem(getString(R.string.brand_518),R.drawable.brandimage_518,518));
		brandsCollection18.add(new BrandItem(getString(R.string.brand_519),R.drawable.brandimage_519,519));
		brandsCollection18.add(new BrandItem(getString(R.string.brand_520),R.drawable.brandimage_520,520));
		brandsCollection18.add(new BrandItem(getString(R.string.brand_521),R.drawable.brandimage_521,521));
		brandsCollection18.add(new BrandItem(getString(R.string.brand_522),R.drawable.brandimage_522,522));
		
		// Category 18 receives ids 500 to 522, 23 brands, grid position 17.
		brandsmap.put(getString(R.string.category_18), brandsCollection18);
			//----Coleccion 19--- /////
		ArrayList<BrandItem> brandsCollection19 = new ArrayList<BrandItem>();
		
		//Marcas 19
		brandsCollection19.add(new BrandItem(getString(R.string.brand_523),R.drawable.brandimage_523,523)); // 544
		brandsCollection19.add(new BrandItem(getString(R.string.brand_524),R.drawable.brandimage_524,524));
		brandsCollection19.add(new BrandItem(getString(R.string.brand_525),R.drawable.brandimage_525,525));
		brandsCollection19.add(new BrandItem(getString(R.string.brand_526),R.drawable.brandimage_526,526));
		brandsCollection19.add(new BrandItem(getString(R.string.brand_527),R.drawable.brandimage_527,527));
		brandsCollection19.add(new BrandItem(getString(R.string.brand_528),R.drawable.brandimage_528,528));
		brandsCollection19.add(new BrandItem(getString(R.string.brand_529),R.drawable.brandimage_529,529));
		brandsCollection19.add(new BrandItem(getString(R.string.brand_530),R.drawable.brandimage_530,530));
		brandsCollection19.add(new BrandItem(getString(R.string.brand_531),R.drawable.brandimage_531,531));
		brandsCollection19.add(new BrandItem(getString(R.string.brand_532),R.drawable.brandimage_532,532));
		brandsCollection19.add(new BrandItem(getString(R.string.brand_533),R.drawable.brandimage_533,533));
		brandsCollection19.add(new BrandItem(getString(R.string.brand_534),R.drawable.brandimage_534,534));
		brandsCollection19.add(new BrandItem(getString(R.string.brand_535),R.drawable.brandimage_535,535));
		brandsCollection19.add(new BrandItem(getString(R.string.brand_536),R.drawable.brandimage_536,536));
		brandsCollection19.add(new BrandItem(getString(R.string.brand_537),R.drawable.brandimage_537,537));
		brandsCollection19.add(new BrandItem(getString(R.string.brand_538),R.drawable.brandimage_538,538));
		brandsCollection19.add(new BrandItem(getString(R.string.brand_539),R.drawable.brandimage_539,539));
		brandsCollection19.add(new BrandItem(getString(R.string.brand_540),R.drawable.brandimage_540,540));
		brandsCollection19.add(new BrandItem(getString(R.string.brand_541),R.drawable.brandimage_541,541));
		brandsCollection19.add(new BrandItem(getString(R.string.brand_542),R.drawable.brandimage_542,542));
		brandsCollection19.add(new BrandItem(getString(R.string.brand_543),R.drawable.brandimage_543,543));
		brandsCollection19.add(new BrandItem(getString(R.string.brand_544),R.drawable.brandimage_544,544));
		
		// Category 19 receives ids 523 to 544, 22 brands, grid position 18; 544 is the highest id
		// saveInMap tests explicitly.
		brandsmap.put(getString(R.string.category_19), brandsCollection19);
	//----Coleccion 20--- /////
		ArrayList<BrandItem> brandsCollection20 = new ArrayList<BrandItem>();
		
		//Marcas 20
		brandsCollection20.add(new BrandItem(getString(R.string.brand_545),R.drawable.brandimage_545,545)); // 570
		brandsCollection20.add(new BrandItem(getString(R.string.brand_546),R.drawable.brandimage_546,546));
		brandsCollection20.add(new BrandItem(getString(R.string.brand_547),R.drawable.brandimage_547,547));
		brandsCollection20.add(new BrandItem(getString(R.string.brand_548),R.drawable.brandimage_548,548));
		brandsCollection20.add(new BrandItem(getString(R.string.brand_549),R.drawable.brandimage_549,549));
		brandsCollection20.add(new BrandItem(getString(R.string.brand_550),R.drawable.brandimage_550,550));
		brandsCollection20.add(new BrandItem(getString(R.string.brand_551),R.drawable.brandimage_551,551));
		brandsCollection20.add(new BrandItem(getString(R.string.brand_552),R.drawable.brandimage_552,552));
		brandsCollection20.add(new BrandItem(getString(R.string.brand_553),R.drawable.brandimage_553,553));
		brandsCollection20.add(new BrandItem(getString(R.string.brand_554),R.drawable.brandimage_554,554));
		brandsCollection20.add(new BrandItem(getString(R.string.brand_555),R.drawable.brandimage_555,555));
		brandsCollection20.add(new BrandItem(getString(R.string.brand_556),R.drawable.brandimage_556,556));
		brandsCollection20.add(new BrandItem(getString(R.string.brand_557),R.drawable.brandimage_557,557));
		brandsCollection20.add(new BrandItem(getString(R.string.brand_558),R.drawable.brandimage_558,558));
		brandsCollection20.add(new BrandItem(getString(R.string.brand_559),R.drawable.brandimage_559,559));
		brandsCollection20.add(new BrandItem(getString(R.string.brand_560),R.drawable.brandimage_560,560));
		brandsCollection20.add(new BrandItem(getString(R.string.brand_561),R.drawable.brandimage_561,561));
		brandsCollection20.add(new BrandItem(getString(R.string.brand_562),R.drawable.brandimage_562,562));
		brandsCollection20.add(new BrandItem(getString(R.string.brand_563),R.drawable.brandimage_563,563));
		brandsCollection20.add(new BrandItem(getString(R.string.brand_564),R.drawable.brandimage_564,564));
		brandsCollection20.add(new BrandItem(getString(R.string.brand_565),R.drawable.brandimage_565,565));
		brandsCollection20.add(new BrandItem(getString(R.string.brand_566),R.drawable.brandimage_566,566));
		brandsCollection20.add(new BrandItem(getString(R.string.brand_567),R.drawable.brandimage_567,567));
		brandsCollection20.add(new BrandItem(getString(R.string.brand_568),R.drawable.brandimage_568,568));
		brandsCollection20.add(new BrandItem(getString(R.string.brand_569),R.drawable.brandimage_569,569));
		brandsCollection20.add(new BrandItem(getString(R.string.brand_570),R.drawable.brandimage_570,570));
		
		
		
		// Category 20 receives ids 545 to 570, 26 brands, and is put last, so it is grid position
		// 19; saveInMap reaches it only through its final else branch.
		brandsmap.put(getString(R.string.category_20), brandsCollection20);
		
	}
	
	// Muestra en un dialogo las marcas de la categoria elegida para que el usuario las seleccione
    private void showAlertGridDialog( String title, ArrayList<BrandItem> brandList ) {		    	
    	// Builds a three-column multi-choice grid over the tapped category's catalogue brands,
    	// pre-checks the current picks, and rewrites that category's pick list on every tap.
    	// Nothing extra happens when the dialog closes, because each tap has already stored the
    	// picks.
    	final GridView gridView = new GridView(this);    	
    	gridView.setAdapter(new BrandsAdapter(this, R.layout.brand_gridcell, brandList));
    	gridView.setNumColumns(3);
    	gridView.setVerticalSpacing(10);
    	gridView.setHorizontalSpacing(10);
    	// In CHOICE_MODE_MULTIPLE the GridView tracks checked positions itself; setItemChecked
    	// below and getCheckedItemPositions in the listener both work on that state.
    	gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
    	// A final copy of the title so the anonymous listener can use it as the brandsSelected
    	// key.
    	final String categorySelected = title;
    	
    	 // The title is the brandsmap key for this category, so the same string finds its picks; a
    	 // null result skips pre-checking.
    	 ArrayList<BrandItem> list = brandsSelected.get(categorySelected);         	
          	    	
            if(list!=null){
            	for(int x =0; x<list.size(); x++){
            		
            		for (int j =0; j<brandList.size(); j++){
            			// Pre-checking matches by title, not by id or object, because picks
            			// restored from the profile are different objects from the catalogue
            			// items. Worked example: picks holding X and a catalogue list W, X, Y
            			// check position 1 only. The nested loops compare every pick against every
            			// catalogue item.
            			if(brandList.get(j).getTitle().equals(list.get(x).getTitle())){
	            			gridView.setItemChecked(j, true);
	            		}
            		}
            	}
            }

    	gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    	 public void onItemClick(AdapterView<?> parent, android.view.View v, int position, long id) {
    	      // The checked-positions array can keep entries whose value is false after an item is
    	      // unchecked, so valueAt is tested; keyAt gives the adapter position of each entry.
    	      SparseBooleanArray checked = gridView.getCheckedItemPositions();    	        
    	        ArrayList<BrandItem> selectedBrands = new ArrayList<BrandItem>();
    	        
    	        for (int i = 0; i < checked.size(); i++) {
	    	        // Item position in adapter
    	            if (checked.valueAt(i)){
    	            	// The catalogue item at that position is stored, so after any tap the
    	            	// category holds catalogue objects in catalogue order instead of the
    	            	// objects restored from the profile.
    	            	selectedBrands.add(brandList.get(checked.keyAt(i)));
    	            }    	            	
    	        }
    	        
    	        // Replaces the category's whole list on each tap instead of adding to it;
    	        // unchecking the last item leaves an empty list rather than null, so saveBrands
    	        // can still call addAll on it.
    	        brandsSelected.put(categorySelected, selectedBrands);
    	 }
    	});
    	// No buttons are set on this dialog, so it closes through the default cancel behaviour;
    	// picks already written by the taps stay in brandsSelected.
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setView(gridView);
    	builder.show();    	
    }
	
    /**
     * Flattens the picks of every category into one list, stores it in ProfileSingleton, encodes
     * the profile and starts the upload task, then closes the screen. The View argument is not
     * read.
     */
    public void saveBrands(View v){
	
		ArrayList<String> strings = new ArrayList<String>();
		// Keys come from the HashMap, so the order of categories in the flattened list is
		// unspecified; within each category the pick order is kept.
		strings.addAll(brandsSelected.keySet());
		
		ArrayList<BrandItem> brandsList = new ArrayList<BrandItem>();
		
		for(int x = 0; x<strings.size(); x++){
			// addAll needs a non-null list for every key; initMap, saveInMap and the dialog
			// listener only ever store lists, never null.
			brandsList.addAll(brandsSelected.get(strings.get(x)));
		}
		
	    // The brands are set before the encoder is created, so anything the encoder reads from the
	    // singleton already includes them.
	    ProfileSingleton.getInstance().setBrands(brandsList);
	    
	    ProfileCastingUtilsEncode pfencoder = new ProfileCastingUtilsEncode(getBaseContext());
		// init_tables is called before convert, the order this code keeps for the encoder.
		pfencoder.init_tables();
		ProfileJSON profile = pfencoder.convert();
		
		// comenzamos la tarea para crear el perfil en servidor 
		SendProfileTask sendProfileTask = new SendProfileTask(this);
		// The task receives this activity and the encoded profile; finish() follows immediately,
		// with no wait here on the task's result.
		AsyncTaskExecutionHelper.executeParallel(sendProfileTask, profile);
	    
		finish();  
	}
    
    
}
