// Stand-in for the IDE host's account service types: the shapes of account data, licences and sign-in settings.
package com.intellij.ui;

import com.intellij.util.messages.Topic;
import java.time.Instant;
import java.util.List;

/**
 * Only the data types are declared; the IDE's service also declares methods such as getUserData.
 */
public interface JBAccountInfoService {
  record JBAData(String id, String loginName, String email, String presentableName) {
  }

  enum LicenseKind { STANDARD, TRIAL, FREE }

  enum LicenseeType { INDIVIDUAL, COMPANY, STUDENT, CLASSROOM, UNKNOWN }

  enum LicensePack { NONE, ALL_PRODUCTS_PACK, DOTULTIMATE, STUDENT }

  record JbaLicense(String licenseId, String licensedTo, LicenseKind kind, LicenseeType licenseeType, LicensePack pack,
                    String productCode, Instant paidUpTo) {
  }

  record JbaOAuthProvider(String id, String name, String iconUrl, String authUrl) {
  }

  record JbaServiceConfiguration(String accountUrl, String loginUrl, String apiUrl, List<JbaOAuthProvider> providers) {
  }

  interface LicenseListResult {
    record LicenseList(List<JbaLicense> licenses) implements LicenseListResult {
    }
  }

  interface AuthStateListener {
    Topic<AuthStateListener> TOPIC = new Topic<>(AuthStateListener.class);

    void authStateChanged(JBAData data);
  }
}
