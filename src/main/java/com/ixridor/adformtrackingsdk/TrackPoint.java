/*
 * Models one tracking event and keeps a file-backed list of pending events. Each point carries an
 * id, sanitized app, section and parameter names, an Order of key/value pairs, Products and a
 * TrackType. Points travel between components as Parcels, where writeToParcel and the Parcel
 * constructor must use the same field order and 0/1 presence flags. They reach disk through Java
 * serialization. The static restoreInfo and saveInfo share staticLock and the isLoaded/hasChanges
 * flags: restoreInfo appends saved points to the caller's list and deletes the file, while
 * saveInfo writes a snapshot of the list. getEventName picks the reported name by type.
 */
package com.ixridor.adformtrackingsdk;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixridor.adformtrackingsdk.entities.DatabaseEntity;
import com.ixridor.adformtrackingsdk.entities.Order;
import com.ixridor.adformtrackingsdk.entities.ProductItem;
import com.ixridor.adformtrackingsdk.entities.Products;
import com.ixridor.adformtrackingsdk.interfaces.CustomVars;
import com.ixridor.adformtrackingsdk.utils.Utils;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DatabaseEntity's parcel fields are written first by super.writeToParcel and read first by
 * super(source), so both sides keep that order.
 */
public class TrackPoint extends DatabaseEntity implements Serializable, CustomVars, Parcelable, Cloneable{
	/**
	 * name of file with stored info
	 */
	private static final String PERSISTED_INFO_FILENAME = "AdformTrackingSdk.info";
	/**
	 * synch object
	 */
	private static final Object staticLock = new Object();
	/**
	 * flag that changes info was made after last load/save
	 */
	private static boolean hasChanges = false;
	/**
	 * flag that persisted information was loaded
	 */
	private static boolean isLoaded = false;
	/**
	 * type of point
	 */
	public enum TrackType {
		/**
		 * These numbers are what writeToParcel stores and what parseType turns back into a
		 * constant.
		 */
		UNDEFINED(-1),
		REGULAR(0),
		START(1),
		DOWNLOAD(2),
		UPDATE(3);
		
		int value;
		
		private TrackType(int value) {
			this.value = value;
		} 
		
		public int getValue() {
            return value;
        }
		
		/**
		 * Unknown numbers fall back to REGULAR, not UNDEFINED: 7 gives REGULAR, while -1 gives
		 * UNDEFINED.
		 */
		public static TrackType parseType(int value) {
			TrackType res;
			switch (value) {
			case -1:
				res = UNDEFINED;
				break;
			case 0:
				res = REGULAR;
				break;
			case 1:
				res = START;
				break;
			case 2:
				res = DOWNLOAD;
				break;
            case 3:
				res = UPDATE;
				break;
			default:
				res = REGULAR;
				break;
			}
			return res;
		}
		
		/**
		 * Returns null for UNDEFINED (-1) and REGULAR (0); only START, DOWNLOAD and UPDATE have a
		 * fixed section name.
		 */
		public String sectionNameByType() {
			String res = null;
			switch (value) {
			case 1:
				res = "Start";
				break;
			case 2:
				res = "Download";
				break;
			case 3:
				res = "Update";
				break;
			default:
				break;
			}
			return res;
			
		}
	}
    
    /**
     * Kept as a string, but clone requires it to parse as an int.
     */
    protected String trackPointId;
    /**
     *  AppName of app, stripped of !*'<>();:@&=+$,/?%#^|
     */
    private String appName;
    /**
     *  name of the section, stripped of !*'<>();:@&=+$,/?%#^|
     */
    private String sectionName;
    /**
     *  name of the parameters, stripped of !*'<>();:@&=+$,/?%#^|
     */
    private String parametersName;
    /**
     * parameters or values that you want to log
     */
    private Order order;
    /**
     * selected products
     */
    private Products products;
    /**
     * Type of point
     */
    private TrackType type;
	/**
	 * time when track point was logged
	 */
	private long logTime;
	/**
	 * ui of type user sends
	 */
	private String ui;

	/**
	 * Parcel uses CREATOR to rebuild instances through the Parcel constructor below.
	 */
	public static final Parcelable.Creator<TrackPoint> CREATOR = new Parcelable.Creator<TrackPoint>() {
        @Override
        public TrackPoint createFromParcel(Parcel source) {
            return new TrackPoint(source);
        }

        @Override
        public TrackPoint[] newArray(int size) {
            return new TrackPoint[size];
        }
    };

    /**
     * This constructor leaves trackPointId null, so clone on such a point throws
     * CloneNotSupportedException.
     */
    TrackPoint() {
		type = TrackType.REGULAR;
        products = new Products();
    }

	public TrackPoint(long trackPointId) {
		this.type = TrackType.REGULAR;
        this.trackPointId = String.valueOf(trackPointId);
        products = new Products();
    }

    protected TrackPoint(Parcel source) {
		super(source);
		type = TrackType.REGULAR;
		// Each field is preceded by an int flag, where 1 means a value follows and anything else
		// means null. logTime and ui are not in the parcel, so after unparcelling logTime is 0 and
		// getLogTime reports the current time.
		trackPointId = source.readInt() == 1 ? source.readString() : null;
		appName = source.readInt() == 1 ? source.readString() : null;
		sectionName = source.readInt() == 1 ? source.readString() : null;
		parametersName = source.readInt() == 1 ? source.readString() : null;
		order = source.readInt() == 1 ? source.<Order>readParcelable( Order.class.getClassLoader() ) : null;
		// Products may come back null if it was written as null; addProductItem and
		// clearProductItems re-create it on demand.
		products = source.readInt() == 1 ? source.<Products>readParcelable( Products.class.getClassLoader() ) : null;
		type = TrackType.parseType(source.readInt());
    }

    void setTrackPointId(String trackPointId) {
        this.trackPointId = trackPointId;
    }
    public String getParametersName() {
        return parametersName;
    }
	public String getTrackPointId() {
		return trackPointId;
	}

	public String getAppName() {
		return appName;
	}
    
	public String getSectionName() {
		return sectionName;
	}

    /**
     * Get product collection
     */
    public Products getProducts() {
        return products;
    }

    /**
     * Set Product collection
     */
    public void setProducts(Products products) {
        this.products = products;
    }

	/**
	 * 
	 * @param sectionName section name; !*'<>();:@&=+$,/?%#^| are removed
	 */
	public void setSectionName(String sectionName) {
		// Null or empty input is stored as null, never as "", so "" becomes null.
		if (TextUtils.isEmpty(sectionName)) {
			this.sectionName = null;
		} else {
			this.sectionName = sanitizeString(sectionName);
		}
	}
	
	/**
	 * 
	 * @param appName app name; !*'<>();:@&=+$,/?%#^| are removed
	 */
	public void setAppName(String appName) {
		if (TextUtils.isEmpty(appName)) {
			this.appName = null;
		} else {
			this.appName = sanitizeString(appName);
		}
	}

    public void setParametersName(String parametersName) {
        if (TextUtils.isEmpty(parametersName)) {
            this.parametersName = null;
        } else {
            this.parametersName = sanitizeString(parametersName);
        }
    }

	private String sanitizeString(String param) {
		// Drops every character listed in the class, for example "Buy/Now!" becomes "BuyNow";
		// letters, digits, spaces, dots and dashes are kept.
		return null == param ? null : param.replaceAll("[!*\'<>();:@&=+$,/?%#^|]","");
	}
        
	/**
	 * Replaces the custom parameters of the track point.
	 * @param parameters Custom parameters
	 * @deprecated Use order instead.
	 */
	@Deprecated
	public void setParameters(HashMap<String, String> parameters) {
		// An existing Order is cleared in place rather than replaced, so any other holder of that
		// Order sees the reset. A null map leaves an empty Order.
		if (this.order == null) {
			this.order = new Order();
        } else {
			this.order.clear();
		}
		if (parameters != null) {
			for(Map.Entry<String, String> entry : parameters.entrySet()) {
                this.order.addValueByKey(entry.getKey(), entry.getValue());
            }
		}
	}
        
	/**
	 * Adds a custom parameter to the track point. Called multiple times will result in all parameters persisted. 
	 * @param key Custom parameter name
	 * @param value Custom parameter value
	 * @deprecated Use order instead.
	 */
	@Deprecated
	public void addParameter(String key, String value) {
		if (this.order == null) {
			this.order = new Order();
        }
		this.order.addValueByKey(key, value);
	}

    /**
     * Add a new ProductItem to Products collection
     * @param productItem ProductItem
     */
    public void addProductItem(ProductItem productItem) {
        // Lazy creation keeps this working after products was set to null or unparcelled as null.
        if (products == null) {
            products = new Products();
        }
        products.addProductItem(productItem);
    }

    /**
     * Clears the entire collection of ProductItems
     */
    public void clearProductItems() {
        if (products == null) {
            products = new Products();
        }
        products.clearProductItems();
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    /**
	 * Get type of Track Point
	 */
	public TrackType getType() {
		return type;
	}

	/**
	 * Set type
	 */
	protected void setType(TrackType type) {
		this.type = type;
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// The same 0/1 presence-flag order must be mirrored in the Parcel constructor, or every
		// later field is misread.
		if (trackPointId == null) {
			dest.writeInt( 0 );
		} else {
			dest.writeInt( 1 );
			dest.writeString( trackPointId );
		}
		if (appName == null) {
			dest.writeInt( 0 );
		} else {
			dest.writeInt( 1 );
			dest.writeString( appName );
		}
		if (sectionName == null) {
			dest.writeInt( 0 );
		} else {
			dest.writeInt( 1 );
			dest.writeString( sectionName );
		}
		if (parametersName == null) {
			dest.writeInt( 0 );
		} else {
			dest.writeInt( 1 );
			dest.writeString( parametersName );
		}
		if (order == null) {
			dest.writeInt( 0 );
		} else {
			dest.writeInt( 1 );
			dest.writeParcelable( order, flags );
		}
		if (products == null) {
			dest.writeInt( 0 );
		} else {
			dest.writeInt( 1 );
			dest.writeParcelable( products, flags );
		}
		// The type is written last as its int value; a null type makes getValue throw
		// NullPointerException here.
		dest.writeInt(type.getValue());
    }

	@Override
	public TrackPoint clone() throws CloneNotSupportedException {
		try {
			// A null id, a non-numeric id or one outside int range throws NumberFormatException,
			// which becomes CloneNotSupportedException. For example, "12" gives a clone with id
			// "12". logTime and ui are not copied.
			int tpId = Integer.parseInt(trackPointId);
			TrackPoint newTPoint = new TrackPoint( tpId );
			newTPoint.setAppName( appName );
			newTPoint.setParametersName( parametersName );
			newTPoint.setSectionName( sectionName );
			newTPoint.setOrder( new Order( order ) );
			newTPoint.setProducts( new Products( products ) );
			// The type is rebuilt through its number; -1 maps back to UNDEFINED, so every constant
			// survives the round trip.
			newTPoint.setType( TrackType.parseType( type.value ) );
			return newTPoint;
		} catch (NumberFormatException e) {
			throw new CloneNotSupportedException( "Error parsing track point id" );
		}
	}

	@Override
	public String toString() {
		return "TrackPoint{" +
			"trackPointId='" + trackPointId + '\'' +
			", appName='" + appName + '\'' +
			", sectionName='" + sectionName + '\'' +
			", order=" + order + '\'' +
			", parametersName='" + parametersName + '\'' +
			", products=" + products +
		'}';
	}

	public static boolean isLoaded() {
		return isLoaded;
	}
	
	public static void notifyChanged(boolean value) {
		hasChanges = value;
	}
	
	/**
	 * Restore info about track points from file
	 */
	public static void restoreInfo(Context context, List<TrackPoint> trackPointList) {
		// Null arguments return at once and leave isLoaded unchanged.
		if (context == null || trackPointList == null) {
			return;
		}
		ObjectInputStream ois = null;
		ArrayList<TrackPoint> restored = null;
		synchronized (staticLock) {
			try {
				// A missing file is expected when nothing was saved and is silently ignored.
				ois = new ObjectInputStream(context.openFileInput(PERSISTED_INFO_FILENAME));
				restored = (ArrayList<TrackPoint>) ois.readObject();
				Utils.w("Restored: " + restored);
			} catch (FileNotFoundException e) {
				// No saved file - nothing to load
			} catch (Exception e) {
				Utils.d("Got unexpected exception: " + e.toString());
			} finally {
				Utils.closeQuietly(ois);
                // The finally block deletes the file and marks the data loaded even when reading
                // failed, so an unreadable file is discarded. Restored points exist only in memory
                // until saveInfo writes them again.
                context.deleteFile(PERSISTED_INFO_FILENAME);
				isLoaded = true;
                hasChanges = false;
			}
            if (null != restored) {
			    // Points are appended, not substituted, so calling this on a list that already
			    // holds them duplicates entries.
			    trackPointList.addAll(restored);
            }
		}
	}
	
	/**
	 * Save info about track points
	 */
	public static void saveInfo(Context context, List<TrackPoint> trackPointList) {
		if (context == null || trackPointList == null) {
			return;
		}
		ObjectOutputStream oos = null;
		synchronized (staticLock) {
			try {
				// MODE_PRIVATE replaces the previous file. Copying into a new ArrayList writes a
				// snapshot whose runtime type matches the cast in restoreInfo.
				oos = new ObjectOutputStream(new BufferedOutputStream(context.openFileOutput(PERSISTED_INFO_FILENAME, Context.MODE_PRIVATE)));
				oos.writeObject(new ArrayList<TrackPoint>(trackPointList));
				Utils.w("Saved: " + trackPointList);
				// hasChanges is cleared only when the write succeeded.
				hasChanges = false;
			} catch (Exception e) {
				Utils.d("Got unexpected exception: " + e.toString());
			} finally {
				Utils.closeQuietly(oos);
			}
		}
	}

	@Override
	public String getEventName() {
		String res = null;
		// START gives "Start", REGULAR gives the section name, and DOWNLOAD, UPDATE and UNDEFINED
		// give parametersName.
		if (getType() == TrackType.START) {
			res = "Start";
		} else if (getType() == TrackType.REGULAR){
			res = getSectionName();
		} else {
			res = parametersName;
		}
		return res;
	}

	@Override
	public long getLogTime() {
		// Zero means the log time was never set; the current time is returned instead, so repeated
		// calls can differ.
		return logTime == 0 ? now() : logTime;
	}
	
	protected long now() {
		return System.currentTimeMillis();
	}

	@Override
	public int getValueToSum() {
		return 0;
	}

	@Override
	public String getUi() {
		return ui;
	}
}
