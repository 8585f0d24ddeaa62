/*
 * Stand-in for the app's backend: the account (passport) service that JWTHandler calls through
 * com.alvivel.android.alo7jwt.api.AccountAPI (base .../v1/). Request bodies are the Gson form of
 * AcctAPIParameter (camelCase names); answers carry tokens in a JSON:API document's meta. Also the
 * student API's account checks: the info integrity check and binding a phone during onboarding.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.Store.Account;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static backend.BackendServer.empty;
import static backend.BackendServer.error;
import static backend.BackendServer.json;
import static backend.BackendServer.unauthorized;

class AccountService {

  private static final String INVALID_TOKEN = "error.account_service.forbidden.tokens.is_invalid";
  private static final String WRONG_CODE = "login.invalid_verify_code";

  private final Store store;
  /**
   * Bound platform users ("platform:user") and their accounts. WeChat's code exchange is not rebuilt:
   * a code the WeChat app hands out names its WeChat user.
   */
  private final Map<String, Account> thirdPartyUsers = new HashMap<>();
  /** The platform user ("platform:user") that each oauthToken of an unbound login stands for. */
  private final Map<String, String> oauthTokens = new HashMap<>();

  AccountService(BackendServer server, Store store) {
    this.store = store;
    server.route("POST", "v1/sessions", this::login);
    server.route("POST", "v1/sessions/sms", this::loginBySms);
    server.route("DELETE", "v1/sessions", this::logout);
    server.route("POST", "v1/guests", this::signupGuest);
    server.route("POST", "v1/tokens/refresh", this::refresh);
    server.route("POST", "v1/tokens/transient", this::transientToken);
    server.route("POST", "v1/messages", this::sendSmsCode);
    server.route("POST", "v1/sms_tickets", this::exchangeTicket);
    server.route("POST", "v1/users", this::register);
    server.route("GET", "v1/users/me", this::profile);
    server.route("DELETE", "v1/users/me", this::unregister);
    server.route("PUT", "v1/users/password", this::resetPassword);
    server.route("PUT", "v1/users/me/password", this::updatePassword);
    server.route("PUT", "v1/users/me/mobile_phone", this::updateMobilePhone);
    server.route("PUT", "v1/users/me/real_photo", this::updateRealPhoto);
    server.route("POST", "v1/oauth2/sessions", this::thirdPartyLogin);
    server.route("POST", "v1/oauth2/bindings", request -> bind(request, platformUser(request)));
    server.route("POST", "v1/oauth2/token_bindings", request -> bind(request, oauthTokens.get(request.get("oauthToken"))));
    // The student API's check, after a binding, that the account is complete: it has its phone.
    server.route("GET", "v2/infos/check_info_integrity", this::checkInfoIntegrity);
    // The student API's binding of a phone (SMS code) to the signed-in account during onboarding.
    server.route("POST", "v2/auth/mobile_phone/bind", this::bindMobilePhone);
  }

  /** The "Users" resource of the account with its tokens (or other values) in meta. */
  private static Reply document(int status, Account account, JsonObject meta) {
    JsonObject body = new JsonObject();
    body.add("data", resource(account));
    body.add("meta", meta == null ? new JsonObject() : meta);
    return json(status, body);
  }

  private static JsonObject resource(Account account) {
    JsonObject attributes = new JsonObject();
    attributes.addProperty("passportId", account.attr("passport_id"));
    attributes.addProperty("mobilePhone", account.attr("mobile_phone"));
    JsonArray links = new JsonArray();
    for (String platform : account.platforms) {
      JsonObject link = new JsonObject();
      link.addProperty("type", "ThirdPartyUsers");
      link.addProperty("id", account.id + "-" + platform);
      links.add(link);
    }
    JsonObject relation = new JsonObject();
    relation.add("data", links);
    JsonObject relationships = new JsonObject();
    relationships.add("thirdPartyUsers", relation);
    JsonObject data = new JsonObject();
    data.addProperty("type", "Users");
    data.addProperty("id", account.id);
    data.add("attributes", attributes);
    data.add("relationships", relationships);
    return data;
  }

  private Reply login(Request request) {
    String passportId = request.get("passportId");
    Account account = passportId != null
        ? store.findByPassportId(passportId) : store.findByPhone(request.get("mobilePhone"));
    if (account == null) {
      return error(404, "error.account_service.not_found.users", "no such account");
    }
    if (account.passwordSha == null || !account.passwordSha.equals(request.get("shaPassword"))) {
      return error(401, "error.account_service.invalid.sessions.mobile_phone_or_password",
          "account and password do not match");
    }
    return document(201, account, store.issueTokens(account));
  }

  /** An unknown phone is refused with an authorizationCode (meta and header) to register with. */
  private Reply loginBySms(Request request) {
    String phone = request.get("mobilePhone");
    if (!store.takeSmsCode(phone, request.get("smsCode"))) {
      return error(400, WRONG_CODE, "the SMS code does not match");
    }
    Account account = store.findByPhone(phone);
    if (account == null) {
      String code = store.newAuthorizationCode(phone);
      JsonObject meta = new JsonObject();
      meta.addProperty("authorizationCode", code);
      return error(404, "error.account_service.not_found.users", "no account for this phone", meta)
          .header("authorizationCode", code);
    }
    return document(201, account, store.issueTokens(account));
  }

  private Reply logout(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return error(401, INVALID_TOKEN, "token not issued or expired");
    }
    store.revoke(request.token);
    JsonObject payload = request.json.getAsJsonObject("payload");
    if (payload != null && account.pushToken != null && payload.has("push_token") && !payload.get("push_token").isJsonNull()
        && payload.get("push_token").getAsString().equals(account.pushToken.get("token").getAsString())) {
      account.pushToken = null;
    }
    return empty();
  }

  private Reply signupGuest(Request request) {
    String deviceId = request.get("deviceId");
    if (deviceId == null) {
      return error(400, "error.web.validation", "deviceId is required");
    }
    Account guest = store.guestFor(deviceId);
    if (guest == null) {
      return error(403, "error.account_service.forbidden.guests.reach_limit", "no guest accounts left");
    }
    return document(201, guest, store.issueTokens(guest));
  }

  private Reply refresh(Request request) {
    String refreshToken = request.get("refreshToken");
    Account account = store.accountOf(refreshToken, "refresh");
    if (account == null) {
      return error(401, INVALID_TOKEN, "refresh token not issued or expired");
    }
    store.revoke(refreshToken);
    return document(201, account, store.issueTokens(account));
  }

  private Reply transientToken(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return error(401, INVALID_TOKEN, "token not issued or expired");
    }
    JsonObject meta = new JsonObject();
    meta.addProperty("accessToken", store.issueTransient(account));
    meta.addProperty("serviceName", request.get("serviceName"));
    return document(201, account, meta);
  }

  /** Sends a code to the phone; for UNREGISTER the phone must be the token holder's. */
  private Reply sendSmsCode(Request request) {
    String phone = request.get("mobilePhone");
    String business = request.get("businessCode");
    if (phone == null) {
      return error(400, "error.web.validation", "mobilePhone is required");
    }
    if ("UNREGISTER".equals(business)) {
      Account account = store.accountOf(request.token, "access");
      if (account == null) {
        return error(401, INVALID_TOKEN, "token not issued or expired");
      }
      if (!phone.equals(account.attr("mobile_phone"))) {
        return error(403, "error.account_service.forbidden.token_and_mobile_phone_mismatch", "not your phone");
      }
    }
    store.sendSmsCode(phone, business);
    return json(201, new JsonObject());
  }

  private Reply exchangeTicket(Request request) {
    String phone = request.get("mobilePhone");
    if (!store.takeSmsCode(phone, request.get("smsCode"))) {
      return error(400, "error.account_service.bad_request.messages.sms_code_not_match", "the SMS code does not match");
    }
    Account account = store.findByPhone(phone);
    if (account == null) {
      return error(404, "error.account_service.not_found.users", "no account for this phone");
    }
    JsonObject meta = new JsonObject();
    meta.addProperty("smsTicket", store.newTicket(phone));
    return document(201, account, meta);
  }

  private Reply register(Request request) {
    String phone = request.get("mobilePhone");
    if (!store.takeAuthorizationCode(request.get("authorizationCode"), phone)) {
      return error(403, "error.account_service.forbidden.authorization_code_is_invalid", "authorization code not issued for this phone");
    }
    if (store.findByPhone(phone) != null) {
      return error(403, "error.account_service.forbidden.users.mobile_already_used", "phone already registered");
    }
    Account account = store.createAccount(phone, request.get("shaPassword"), false);
    return document(201, account, store.issueTokens(account));
  }

  private Reply profile(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return error(401, INVALID_TOKEN, "token not issued or expired");
    }
    JsonObject body = new JsonObject();
    body.add("data", resource(account));
    JsonArray included = new JsonArray();
    for (String platform : account.platforms) {
      JsonObject link = new JsonObject();
      link.addProperty("type", "ThirdPartyUsers");
      link.addProperty("id", account.id + "-" + platform);
      JsonObject attributes = new JsonObject();
      attributes.addProperty("platform", platform);
      link.add("attributes", attributes);
      included.add(link);
    }
    body.add("included", included);
    return json(200, body);
  }

  private Reply unregister(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return error(401, INVALID_TOKEN, "token not issued or expired");
    }
    String phone = request.get("mobilePhone");
    if (phone == null || !phone.equals(account.attr("mobile_phone"))) {
      return error(403, "error.account_service.forbidden.token_and_mobile_phone_mismatch", "not your phone");
    }
    if (!store.takeSmsCode(phone, request.get("smsCode"))) {
      return error(400, WRONG_CODE, "the SMS code does not match");
    }
    store.removeAccount(account);
    return document(200, account, null);
  }

  private Reply resetPassword(Request request) {
    String phone = request.get("mobilePhone");
    if (!store.takeTicket(request.get("smsTicket"), phone)) {
      return error(400, "error.account-service.message.ticket_invalid", "ticket not issued for this phone");
    }
    store.findByPhone(phone).passwordSha = request.get("shaNewPassword");
    return empty();
  }

  private Reply updatePassword(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return error(401, INVALID_TOKEN, "token not issued or expired");
    }
    if (account.passwordSha == null || !account.passwordSha.equals(request.get("shaOldPassword"))) {
      return error(403, "error.account_service.forbidden.users.invalid_password", "old password does not match");
    }
    account.passwordSha = request.get("shaNewPassword");
    return empty();
  }

  private Reply updateMobilePhone(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return error(401, INVALID_TOKEN, "token not issued or expired");
    }
    String phone = request.get("mobilePhone");
    Account holder = store.findByPhone(phone);
    if (holder != null && holder != account) {
      return error(403, "error.account_service.forbidden.users.mobile_already_used", "phone already used");
    }
    if (!store.takeSmsCode(phone, request.get("smsCode"))) {
      return error(400, WRONG_CODE, "the SMS code does not match");
    }
    account.attributes.addProperty("mobile_phone", phone);
    account.attributes.addProperty("mobile_phone_validated", true);
    return empty();
  }

  private Reply updateRealPhoto(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return error(401, INVALID_TOKEN, "token not issued or expired");
    }
    JsonObject files = request.json.getAsJsonObject("files");
    account.attributes.add("verified_face_pic", files == null ? new JsonObject() : files);
    return document(200, account, null);
  }

  private static String platformUser(Request request) {
    String code = request.get("code");
    String platform = request.get("platform");
    return code == null || platform == null ? null : platform + ":" + code;
  }

  /** A bound platform user logs in; an unbound one gets an oauthToken to bind with. */
  private synchronized Reply thirdPartyLogin(Request request) {
    String user = platformUser(request);
    if (user == null) {
      return error(400, "error.web.validation", "code and platform are required");
    }
    Account account = thirdPartyUsers.get(user);
    if (account != null) {
      return document(201, account, store.issueTokens(account));
    }
    String oauthToken = UUID.randomUUID().toString();
    oauthTokens.put(oauthToken, user);
    JsonObject meta = new JsonObject();
    meta.addProperty("oauthToken", oauthToken);
    JsonObject body = new JsonObject();
    body.add("meta", meta);
    return json(201, body);
  }

  /** Binds the platform user to the token holder's account: one of each platform a side. */
  private synchronized Reply bind(Request request, String user) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return error(401, INVALID_TOKEN, "token not issued or expired");
    }
    if (user == null) {
      return error(400, "error.account_service.bad_request.oauth2.invalid_oauth_token", "no platform user for this code or token");
    }
    String platform = user.substring(0, user.indexOf(':'));
    if (thirdPartyUsers.containsKey(user)) {
      return error(400, "error.account_service.bad_request.oauth2.third_user_already_bind", "the platform user is bound to an account");
    }
    if (account.platforms.contains(platform)) {
      return error(400, "error.account_service.bad_request.oauth2.user_already_bind", "the account has a user of this platform");
    }
    thirdPartyUsers.put(user, account);
    account.platforms.add(platform);
    return empty();
  }

  private Reply checkInfoIntegrity(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return error(401, INVALID_TOKEN, "token not issued or expired");
    }
    return account.attr("mobile_phone") == null
        ? error(403, "error.account_service.forbidden.users.mobile_phone_missing", "the account has no phone") : empty();
  }

  /** Binds the phone to the token holder's account (one phone an account) and answers its user. */
  private Reply bindMobilePhone(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return unauthorized();
    }
    String phone = request.get("mobile_phone");
    if (account.attr("mobile_phone") != null) {
      return error(400, "bind_mobile_phone.current_user_has_already_bound_mobile_phone", "the account has a phone");
    }
    if (store.findByPhone(phone) != null) {
      return error(400, "bind_mobile_phone.mobile_phone_has_already_been_used", "the phone belongs to another account");
    }
    if (!store.takeSmsCode(phone, request.get("verify_code"))) {
      return error(400, "bind_mobile_phone.invalid_verify_code", "the SMS code does not match");
    }
    account.attributes.addProperty("mobile_phone", phone);
    account.attributes.addProperty("mobile_phone_validated", true);
    return StudentApiService.userDocument(store, account, Collections.singletonList("clazzs"));
  }
}
