// Stand-in for Realm's engine (in-memory, JVM-only), written for this app's calls.
package io.realm;

/**
 * The accessors that User implements with @Override.
 */
public interface UserRealmProxyInterface {
    Integer realmGet$id();

    void realmSet$id(Integer id);

    String realmGet$companyName();

    void realmSet$companyName(String companyName);

    String realmGet$logo();

    void realmSet$logo(String logo);

    String realmGet$pic();

    void realmSet$pic(String pic);

    String realmGet$picPhone();

    void realmSet$picPhone(String picPhone);

    String realmGet$email();

    void realmSet$email(String email);

    String realmGet$address();

    void realmSet$address(String address);

    String realmGet$businessType();

    void realmSet$businessType(String businessType);

    String realmGet$password();

    void realmSet$password(String password);

    Integer realmGet$apiHttp();

    void realmSet$apiHttp(Integer apiHttp);
}
