/*
 * Plain data record for one exam, holding a name, an id, the CDATA detail text, and six image
 * names each paired with a title, all strings read and written through getters and setters. Fields
 * start null and stay null unless set, so any missing attribute or unset slot reaches callers as
 * null.
 */
package com.ixnerex.exam;

public class ExamsHolder {
	
		
		private String Name;
		private String Id;
        /**
         * Holds the raw text of the exam's CDATA section, which is passed on as exam_detail_cdata.
         */
        private String cdata;
        
        private String Image1;
        private String Image2;
        private String Image3;
        private String Image4;
        private String Image5;
        private String Image6;
        
        /**
         * ImageTitleN labels ImageN, and the pairs are set and forwarded together by index.
         */
        private String ImageTitle1;
        private String ImageTitle2;
        private String ImageTitle3;
        private String ImageTitle4;
        private String ImageTitle5;
        private String ImageTitle6;
        
           
        /**
         * Used by the parser, which then fills every field through setters.
         */
        public ExamsHolder()
		{
			
		}
		
		/**
		 * Leaves every field but Name null.
		 */
		public ExamsHolder(String Name)
		{
			this.Name = Name;
		}
		
		/**
		 * Sets only Name, Id, Image1, Image2 and cdata, so Image3 to Image6 and all six titles
		 * remain null.
		 */
		public ExamsHolder(String Name,
				           String Id,String Image1,
				           String Image2,String cdata)
		{
			this.Name = Name;
			this.Id = Id;
			this.Image1 = Image1;
			this.Image2 = Image2;
			this.cdata = cdata;
		}

		public String getId() {
			return Id;
		}

		public void setId(String Id) {
			this.Id = Id;
		}

		public String getName() {
			return Name;
		}

		public void setName(String Name) {
			this.Name = Name;
		}

		public String getImage1() {
			return Image1;
		}

		public void setImage1(String image1) {
			Image1 = image1;
		}

		public String getImage2() {
			return Image2;
		}

		public void setImage2(String image2) {
			Image2 = image2;
		}

		public String getCdata() {
			return cdata;
		}

		public void setCdata(String cdata) {
			this.cdata = cdata;
		}

		public String getImage3() {
			return Image3;
		}

		public void setImage3(String image3) {
			Image3 = image3;
		}

		public String getImage4() {
			return Image4;
		}

		public void setImage4(String image4) {
			Image4 = image4;
		}

		public String getImage5() {
			return Image5;
		}

		public void setImage5(String image5) {
			Image5 = image5;
		}

		public String getImage6() {
			return Image6;
		}

		public void setImage6(String image6) {
			Image6 = image6;
		}

		public String getImageTitle1() {
			return ImageTitle1;
		}

		public void setImageTitle1(String imageTitle1) {
			ImageTitle1 = imageTitle1;
		}

		public String getImageTitle2() {
			return ImageTitle2;
		}

		public void setImageTitle2(String imageTitle2) {
			ImageTitle2 = imageTitle2;
		}

		public String getImageTitle3() {
			return ImageTitle3;
		}

		public void setImageTitle3(String imageTitle3) {
			ImageTitle3 = imageTitle3;
		}

		public String getImageTitle4() {
			return ImageTitle4;
		}

		public void setImageTitle4(String imageTitle4) {
			ImageTitle4 = imageTitle4;
		}

		public String getImageTitle5() {
			return ImageTitle5;
		}

		public void setImageTitle5(String imageTitle5) {
			ImageTitle5 = imageTitle5;
		}

		public String getImageTitle6() {
			return ImageTitle6;
		}

		public void setImageTitle6(String imageTitle6) {
			ImageTitle6 = imageTitle6;
		}




}
