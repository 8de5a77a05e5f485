/*
 * A Realm row for an account that Gson also builds from JSON, with @SerializedName mapping
 * snake_case keys such as company_name onto camelCase fields. @Expose matters only to a Gson built
 * with excludeFieldsWithoutExposeAnnotation; a default Gson ignores it. id is the Realm primary
 * key, so DB.saveObject replaces the stored row that has the same id. Each getter and setter goes
 * through a realmGet$/realmSet$ accessor, which a managed proxy overrides to read and write the
 * database. On an unmanaged object, such as one from Gson or copyFromRealm, the accessors use the
 * fields directly.
 */
package com.selvazo.itop.adv.obj;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.UserRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class User extends RealmObject implements UserRealmProxyInterface {

    /**
     * A boxed Integer, so it stays null when the JSON has no id key.
     */
    @PrimaryKey
    @SerializedName("id")
    @Expose
    private Integer id;

    /**
     * Multiword JSON keys map here and on picPhone and businessType; single-word keys keep their
     * names.
     */
    @SerializedName("company_name")
    @Expose
    private String companyName;

    @SerializedName("logo")
    @Expose
    private String logo;

    @SerializedName("pic")
    @Expose
    private String pic;

    @SerializedName("pic_phone")
    @Expose
    private String picPhone;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("business_type")
    @Expose
    private String businessType;

    @SerializedName("password")
    @Expose
    private String password;

    /**
     * A boxed Integer like id, so it is null when api_http is missing.
     */
    @SerializedName("api_http")
    @Expose
    private Integer apiHttp;

    public User() {
        // Managed proxies need the Realm object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Integer getId() {
        return realmGet$id();
    }

    /**
     * Realm will not change the primary key of a managed row, so set id only on an unmanaged
     * object before saving.
     */
    public void setId(Integer id) {
        realmSet$id(id);
    }

    public String getCompanyName() {
        return realmGet$companyName();
    }

    public void setCompanyName(String companyName) {
        realmSet$companyName(companyName);
    }

    public String getLogo() {
        return realmGet$logo();
    }

    public void setLogo(String logo) {
        realmSet$logo(logo);
    }

    public String getPic() {
        return realmGet$pic();
    }

    public void setPic(String pic) {
        realmSet$pic(pic);
    }

    public String getPicPhone() {
        return realmGet$picPhone();
    }

    public void setPicPhone(String picPhone) {
        realmSet$picPhone(picPhone);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    public String getBusinessType() {
        return realmGet$businessType();
    }

    public void setBusinessType(String businessType) {
        realmSet$businessType(businessType);
    }

    public String getPassword() {
        return realmGet$password();
    }

    public void setPassword(String password) {
        realmSet$password(password);
    }

    public Integer getApiHttp() {
        return realmGet$apiHttp();
    }

    public void setApiHttp(Integer apiHttp) {
        realmSet$apiHttp(apiHttp);
    }

    /**
     * Every accessor below is a one-line override of UserRealmProxyInterface, listed
     * alphabetically rather than in field order.
     */
    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public Integer realmGet$apiHttp() {
        return apiHttp;
    }

    @Override
    public String realmGet$businessType() {
        return businessType;
    }

    @Override
    public String realmGet$companyName() {
        return companyName;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$logo() {
        return logo;
    }

    @Override
    public String realmGet$password() {
        return password;
    }

    @Override
    public String realmGet$pic() {
        return pic;
    }

    @Override
    public String realmGet$picPhone() {
        return picPhone;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$apiHttp(Integer apiHttp) {
        this.apiHttp = apiHttp;
    }

    @Override
    public void realmSet$businessType(String businessType) {
        this.businessType = businessType;
    }

    @Override
    public void realmSet$companyName(String companyName) {
        this.companyName = companyName;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$logo(String logo) {
        this.logo = logo;
    }

    @Override
    public void realmSet$password(String password) {
        this.password = password;
    }

    @Override
    public void realmSet$pic(String pic) {
        this.pic = pic;
    }

    @Override
    public void realmSet$picPhone(String picPhone) {
        this.picPhone = picPhone;
    }

}
