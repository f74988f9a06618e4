/*
 * Serializable holder of a named album and its list of RentalAlbumBean entries, each with a name,
 * image URL text and image note. The list is stored and returned as the same object with no copy,
 * so edits made through the getter change this bean.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RentalAlbumsBean implements Serializable {
	private String name;
	private ArrayList<RentalAlbumsBean.RentalAlbumBean> rentalAlbumList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<RentalAlbumsBean.RentalAlbumBean> getRentalAlbumList() {
		return rentalAlbumList;
	}

	public void setRentalAlbumList(ArrayList<RentalAlbumsBean.RentalAlbumBean> rentalAlbumList) {
		this.rentalAlbumList = rentalAlbumList;
	}

	public static class RentalAlbumBean implements Serializable {
		private String imageNote;
		private String imageUrl;
		private String name;

		public String getImageNote() {
			return imageNote;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
