-- Schema of the prebuilt SQLite files that utils/Helper_UI (ModiCare_UI.sqlite) and utils/Helper_Service
-- (ModiCare_service.sqlite) copy from assets. Both files have this one schema, because
-- Helper_Service.exporttempDatabse copies the service file over the UI file.
-- Tables and columns are the ones the code's SQL, ContentValues keys and positional cursor reads use;
-- column order matters where the code reads SELECT * by position. Tables are empty: the app fills them
-- from the server. user_version 3 is the version both helpers pass to SQLiteOpenHelper.
-- Build both files from src/main/assets:
--   python3 -c "import sqlite3;s=open('ModiCare.sql').read();[sqlite3.connect(f).executescript(s) for f in ('ModiCare_UI.sqlite','ModiCare_service.sqlite')]"
-- (delete the two .sqlite files first).

PRAGMA user_version = 3;

CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

-- createDataBase's probe table; columns from insertgalleryDetails
CREATE TABLE GalleryDetails (id TEXT, Name TEXT, createdon TEXT, url TEXT);

-- Type/Key/Value rows (insertKeyValue)
CREATE TABLE DashboardSummary_Details (Type TEXT, Key TEXT, Value TEXT);
CREATE TABLE User_Profile_Details (Type TEXT, Key TEXT, Value TEXT);

-- getcustomerdetails reads positions 1-9; insertCustomerDetails
CREATE TABLE Customer_Profile_Details (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    CityName TEXT, CustomerId TEXT, CustomerName TEXT, CustomerNo TEXT, Email TEXT,
    Locality TEXT, Mobile TEXT, Pincode TEXT, StateName TEXT);

-- getdesignationlistDetails reads 1 (name) and 2 (id); insertConslrankdetails
CREATE TABLE Conslrank_details (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    RankCode TEXT, RankID TEXT, Rankname TEXT, Rimage TEXT);

-- getEventdetails reads 0 (int id) to 9; insertEventDetails
CREATE TABLE Event_details (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    Category TEXT, City TEXT, ContactNumber TEXT, EndTime TEXT, Category_Id TEXT,
    Presenter TEXT, StartTime TEXT, State TEXT, VenueAddress TEXT);

-- getEnrollmentDetails reads positions 1-29 (0 and 22 unread); insertEnrollmentDetails; getuserbyid filters on Id
CREATE TABLE Enrollment_user_details (
    Id INTEGER PRIMARY KEY AUTOINCREMENT,
    Mca_number TEXT, Name TEXT, Designation TEXT, Profile_pic TEXT, Phone_no TEXT, Email TEXT,
    PV TEXT, PBV TEXT, GPV TEXT, GBV TEXT, Cumulative_PV TEXT, Cummulative_BV TEXT, Level TEXT,
    PGBV TEXT, Roll_up TEXT, Legs TEXT, Qualified_Director_legs TEXT, Status TEXT, Gender TEXT,
    city TEXT, zone TEXT, cityid TEXT, pgpv TEXT, cumilative_pv TEXT, current_cumm_pv TEXT,
    next_level TEXT, rollup_pv TEXT, point_short_by_pv TEXT, extra_pv TEXT);

CREATE TABLE TimeInterval (mInterval TEXT);

-- insertAllzoneDetails; getStatelistforBranches
CREATE TABLE Allzone_details (
    CityId TEXT, cityname TEXT, Loc_add TEXT, Locdes TEXT, Loc_email TEXT, Loc_name TEXT,
    Mscid TEXT, Mscname TEXT, Phno TEXT, state TEXT, stateid TEXT, zoneid TEXT, zonename TEXT);

-- insertKeyValueLocation
CREATE TABLE Country (Code TEXT, Ad_Id TEXT, Name TEXT, ParentId TEXT);
CREATE TABLE State (Code TEXT, Ad_Id TEXT, Name TEXT, ParentId TEXT);
CREATE TABLE District (Code TEXT, Ad_Id TEXT, Name TEXT, ParentId TEXT);
CREATE TABLE City (Code TEXT, Ad_Id TEXT, Name TEXT, ParentId TEXT);

CREATE TABLE Zone_details (Code TEXT, Name TEXT);

-- getMscDetails reads 0 (int), 1, 2; insertMscDetails
CREATE TABLE Msc_details (id INTEGER PRIMARY KEY AUTOINCREMENT, Key TEXT, Value TEXT);

-- insertofferScheme stores both flags lower-cased
CREATE TABLE offerList (Description TEXT, isnewuser TEXT, spcode TEXT, img_url TEXT, isoffertaken TEXT);

-- getalldocTypes reads 0 (id) and 1 (name)
CREATE TABLE ListDocName (ADID TEXT, ADName TEXT);

-- getAllDocList reads 5 (PicUrl), 9 (TypeName), 10 (status); insertListDocuments
CREATE TABLE ADDDocument_List (
    ExpireDate TEXT, Id TEXT, IssueDate TEXT, IssuingAuthority TEXT, Number TEXT, PicUrl TEXT,
    ProofId TEXT, ProofName TEXT, TypeId TEXT, TypeName TEXT, status TEXT);

CREATE TABLE DocumentStatus (Resultid TEXT, UploadStatus TEXT);

-- getAllCategory reads 1 (int) to 8; insertCategoryDetails
CREATE TABLE Category_Details (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    Category_id INTEGER, Category_name TEXT, Category_Icon TEXT, Category_Image TEXT,
    Category_code TEXT, MobileImage TEXT, SelectedImage TEXT, unselectedImage TEXT);

-- getSubCategoryByCategoryId reads 1 (int), 2, 3, 4 (int) and orders by id; insertSubCategoryDetails
CREATE TABLE Sub_Category_Details (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    SubCategory_Id INTEGER, SubCategory_name TEXT, Sub_Category_Code TEXT, Category_Id INTEGER);

CREATE TABLE SupportCenter_Details (SupportEmail TEXT, SupportPhone TEXT);

-- getTitlesMessage reads 2 and 3; insertTilesDetails
CREATE TABLE TilesTable (id INTEGER PRIMARY KEY AUTOINCREMENT, titlename TEXT, message TEXT, t_id TEXT);

CREATE TABLE Wallpaper_Details (Wallpaper_Description TEXT, Wallpaper_Type TEXT, WallPaper_DownloadUrl TEXT);

-- insertMarketingToolDetails; getcategorylist
CREATE TABLE Marketing_Tools_Details (
    Tool_name TEXT, Tool_Type TEXT, LargeImg_Url TEXT, DateTime TEXT, ThumbImg_url TEXT,
    Tool_Id TEXT, LconName TEXT);

-- insertNewsDetails; getnewscatlist
CREATE TABLE News_details (
    NewsId TEXT, NewsThumb TEXT, NewsType TEXT, Newsimg TEXT, Subject TEXT, Description TEXT,
    CreatedOrUpdatedDate TEXT);

-- getAppointmentDetails reads 0 (int) to 6, 2 as int; insertAppointmentDetails
CREATE TABLE AppointmentDetails (
    AppointmentId INTEGER, AppointmentDescription TEXT, MCANo INTEGER, AppointmentPlannedDate TEXT,
    AppointmentTitle TEXT, AppointmentUpdateDate TEXT, AppointmentLocation TEXT);

-- getnewAddressDetails reads 0-16; insertNewAddressDetails
CREATE TABLE new_address (
    address TEXT, state TEXT, stateid TEXT, district TEXT, districtid TEXT, city TEXT, cityid TEXT,
    msc TEXT, mscid TEXT, pincode TEXT, mobnum TEXT, email TEXT, phonenumber TEXT, houseno TEXT,
    street TEXT, landmark TEXT, alternatemobileno TEXT);

-- getAllProductList reads 0-15 (6, 12 float; 11, 15 int); insertAllProductsList
CREATE TABLE tbl_all_products (
    product_id TEXT, product_code TEXT, product_description TEXT, product_name TEXT, pack TEXT,
    picture_url TEXT, product_price REAL, product_quantity TEXT, unit_key TEXT, unit_value TEXT,
    sub_category_name TEXT, sub_category_id INTEGER, discount_price REAL, new_arrival TEXT,
    available_stock TEXT, is_dual_mrp INTEGER);
