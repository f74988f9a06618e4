/*
 * Models a province, city and area tree with public fields, rooted at citylist. Each level carries
 * display text; city and area also carry a value.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DistrictBean {
	public ArrayList<Province> citylist;
	public static class Province implements Serializable {
		public String text;
		public ArrayList<City> children;
		public static class City implements Serializable {
			public String text;
			public String value;
			public  ArrayList<Area>children;
			public static class Area implements Serializable {
				public String value;
				public String text;
			}
		}
	}

}
