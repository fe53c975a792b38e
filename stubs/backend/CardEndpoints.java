/* Part of the backend stand-in (see BackendStandIn): the depository account, the bank card, the security
   settings, the contact address and e-mail, the real name and card binding before the
   depository, each answering from the request and the signed-in member's Profile. The bank-gateway
   operations are web-view POSTs: they answer with the bank's page, which reports its outcome to the app
   through the JS bridge's closeCurrentPage {data: {flag, msg}}, or with the address of the bank's page. */
package backend;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import static backend.Endpoints.signedIn;
import static backend.Store.map;

final class CardEndpoints {

    /** Card-number prefix, bank id (icon), bank name, dcType (1 debit, 2 credit), limits. */
    private static final String[][] BINS = {
            {"622202", "0102", "中国工商银行", "1", "单笔5万元，单日5万元"},
            {"621700", "0105", "中国建设银行", "1", "单笔5万元，单日10万元"},
            {"622588", "0308", "招商银行", "1", "单笔5万元，单日20万元"},
            {"622575", "0308", "招商银行", "2", ""},
    };

    /** Region code, name, and the code of the region it lies in ("0" for a province). */
    private static final String[][] REGIONS = {
            {"110000", "北京市", "0"}, {"350000", "福建省", "0"},
            {"110100", "北京市", "110000"},
            {"110101", "东城区", "110100"}, {"110105", "朝阳区", "110100"},
            {"350100", "福州市", "350000"}, {"350200", "厦门市", "350000"},
            {"350102", "鼓楼区", "350100"}, {"350203", "思明区", "350200"}, {"350206", "湖里区", "350200"},
    };

    private static final Gson GSON = new Gson();

    private CardEndpoints() {
    }

    static void register(BackendStandIn backend) {
        final Store store = backend.store;

        backend.route("GET", "my/account/depository-info", r -> map("cgStatus", signedIn(store, r).profile.cgStatus));
        backend.route("GET", "user/user-status", r -> {
            Profile p = signedIn(store, r).profile;
            return map("identifyFlag", p.realName != null ? "1" : "0", "phoneFlag", "1",
                    "bindingFlag", p.cardNumber != null ? "1" : "0", "riskTestFlag", p.riskLevel != null ? "1" : "0",
                    "shheyhName", p.riskLevel);
        });
        backend.route("GET", "user/user-info", r -> {
            Store.User user = signedIn(store, r);
            return map("userName", user.username, "realName", user.profile.realName, "mobile", mask(user.mobile, 3, 4),
                    "idtfno", mask(user.profile.idCardNo, 4, 4), "idCardTypeName", idTypeName(user.profile.idCardTypeNo));
        });

        // The card as the depository, card and binding screens read it: the number and mobile in full
        // until the account is opened (the opening form is filled with them), masked after.
        backend.route("GET", "my/user-bank-card-info", r -> {
            Profile p = signedIn(store, r).profile;
            boolean opened = "1".equals(p.cgStatus);
            String[] bank = bank(p.cardNumber);
            List<Object> idTypes = new ArrayList<>();
            idTypes.add(map("idCardTypeNo", "10", "idCardTypeName", idTypeName("10")));
            return map("realName", p.realName, "idCardNo", mask(p.idCardNo, 4, 4), "idCardTypeNo", p.idCardTypeNo,
                    "idCardTypeName", idTypeName(p.idCardTypeNo), "idCardTypeList", idTypes,
                    "bankcardNo", opened ? mask(p.cardNumber, 4, 4) : p.cardNumber,
                    "bankcardBin", bank == null ? null : bank[1], "bankName", bank == null ? null : bank[2],
                    "bankLimitInfo", bank == null ? null : bank[4],
                    "mobile", opened ? mask(p.cardMobile, 3, 4) : p.cardMobile,
                    "cgStatus", p.cgStatus, "cardAndMobileCanEdit", "1",
                    "usability", bank != null && "1".equals(bank[3]) ? "1" : "0", "isChangeCard", "",
                    "checkMsg", p.cardChangePending ? "您的银行卡变更申请已提交，请等待银行审核" : "",
                    "cannotChangeMobileMsg", p.cardChangePending ? "银行卡变更审核中，暂不能修改预留手机号" : "");
        });
        backend.route("POST", "my/setting/personal/bank-bin", r -> {
            signedIn(store, r);
            String number = r.param("cardNum");
            String[] bank = bank(number);
            if (bank == null) {
                throw new BackendStandIn.ApiError(200101, "暂不支持该银行卡");
            }
            return map("usability", "1", "bankId", bank[1], "bankName", bank[2], "bankcardNo", number,
                    "dcType", bank[3], "limitMsg", "1".equals(bank[3]) ? bank[4] : "暂不支持信用卡");
        });
        backend.route("GET", "my/setting/personal/exceed-times-info", r -> {
            Profile p = signedIn(store, r).profile;
            return map("canRemoveBindCard", p.cardChangePending ? "0" : "1",
                    "cannotChangeBankCardMsg", p.cardChangePending ? "您有一笔换卡申请正在银行审核中" : "");
        });

        // Bank-gateway pages (web-view POSTs, form fields).
        backend.route("POST", "my/depository/account/create", r -> {
            Profile p = signedIn(store, r).profile;
            String name = r.param("realName");
            String refused = !"0".equals(p.cgStatus) ? "您已开通存管账户"
                    : name == null || name.length() < 2 || name.length() > 30 ? "请输入正确的姓名"
                    : r.param("idCardNo") == null || !r.param("idCardNo").matches("\\d{17}[\\dXx]") ? "请输入正确的身份证号"
                    : cardRefusal(r.param("cardNumber"), r.param("mobile"));
            if (refused == null) {
                p.cgStatus = "1";
                p.realName = name;
                p.idCardTypeNo = r.param("idCardTypeNo");
                p.idCardNo = r.param("idCardNo");
                p.cardNumber = r.param("cardNumber");
                p.cardMobile = r.param("mobile");
            }
            r.page = bankPage("开通存管账户", refused, "存管账户开通成功");
            return null;
        });
        backend.route("POST", "my/depository/account/activate", r -> {
            Profile p = signedIn(store, r).profile;
            String refused = !"2".equals(p.cgStatus) ? "您的存管账户无需激活"
                    : !String.valueOf(p.cardMobile).equals(r.param("mobile")) ? "手机号与银行预留手机号不一致" : null;
            if (refused == null) {
                p.cgStatus = "1";
            }
            r.page = bankPage("激活存管账户", refused, "存管账户激活成功");
            return null;
        });
        // With no card number the member changes the card at the bank, which confirms it later.
        backend.route("POST", "my/setting/personal/bind-and-change-card", r -> {
            Profile p = signedIn(store, r).profile;
            String card = r.param("cardNumber");
            if (!"1".equals(p.cgStatus)) {
                r.page = bankPage("绑定银行卡", "请先开通存管账户", null);
            } else if (card == null || card.isEmpty()) {
                String refused = p.cardChangePending ? "您有一笔换卡申请正在银行审核中" : null;
                p.cardChangePending = true;
                r.page = bankPage("更换银行卡", refused, "2", "换卡申请已提交，请等待银行审核");
            } else {
                String refused = cardRefusal(card, r.param("mobilePhone"));
                if (refused == null) {
                    p.cardNumber = card;
                    p.cardMobile = r.param("mobilePhone");
                    p.cardChangePending = false;
                }
                r.page = bankPage("绑定银行卡", refused, "银行卡绑定成功");
            }
            return null;
        });
        backend.route("POST", "my/setting/personal/mobile/change", r -> {
            Profile p = signedIn(store, r).profile;
            String phone = r.param("phone");
            String refused = !"1".equals(p.cgStatus) || p.cardNumber == null ? "请先绑定银行卡"
                    : phone == null || !phone.matches("1\\d{10}") ? "请输入正确的手机号"
                    : phone.equals(p.cardMobile) ? "新手机号不能与原预留手机号相同" : null;
            if (refused == null) {
                p.cardMobile = phone;
            }
            r.page = bankPage("修改预留手机号", refused, "预留手机号修改成功");
            return null;
        });
        // The trade password is set on the bank's own page: the answer is its address.
        backend.route("POST", "my/setting/personal/trans-pwd/update", r -> {
            Store.User user = signedIn(store, r);
            if (!"1".equals(user.profile.cgStatus)) {
                throw new BackendStandIn.ApiError(200102, "请先开通存管账户");
            }
            r.page = store.baseUrl + "bank/trans-pwd?member=" + user.membcd;
            return null;
        });
        // That page of the bank: its form's script posts the new password back to the page's own
        // address through the bridge (postDataWithWebview); the bank keeps it signed, as the app signs it.
        backend.route("GET", "bank/trans-pwd", r -> {
            bankMember(store, r);
            r.page = "<html><head><title>设置交易密码</title></head><body><h1>设置交易密码</h1>"
                    + "<form onsubmit=\"JsBridge.callHandler('postDataWithWebview', {url: location.href,"
                    + " body: {password: this.password.value}}); return false;\">"
                    + "<input type=\"password\" name=\"password\" maxlength=\"6\" placeholder=\"6位数字交易密码\">"
                    + "<button>确定</button></form></body></html>";
            return null;
        });
        backend.route("POST", "bank/trans-pwd", r -> {
            Store.User user = bankMember(store, r);
            String password = r.param("password");
            String refused = !"1".equals(user.profile.cgStatus) ? "请先开通存管账户"
                    : password == null || !password.matches("\\d{6}") ? "交易密码须为6位数字" : null;
            if (refused == null) {
                user.tradePassword = Store.md5(password);
            }
            r.page = bankPage("设置交易密码", refused, "交易密码设置成功");
            return null;
        });

        // Contact address and e-mail; a POST carries either of them.
        backend.route("GET", "user/vip/additional", r -> {
            Profile p = signedIn(store, r).profile;
            return map("provinceCode", p.provinceCode, "provinceDesc", regionName(p.provinceCode),
                    "cityCode", p.cityCode, "cityDesc", regionName(p.cityCode),
                    "districtCode", p.districtCode, "districtDesc", regionName(p.districtCode),
                    "address", p.address, "email", p.email);
        });
        backend.route("POST", "user/vip/additional", r -> {
            Profile p = signedIn(store, r).profile;
            if (r.params.containsKey("email")) {
                if (r.param("email") == null || !r.param("email").matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
                    throw new BackendStandIn.ApiError(200103, "邮箱格式不正确");
                }
                p.email = r.param("email");
            }
            if (r.params.containsKey("province")) {
                String address = r.param("address");
                if (!"0".equals(parent(r.param("province"))) || !r.param("province").equals(parent(r.param("city")))
                        || r.param("city") == null || !r.param("city").equals(parent(r.param("district")))) {
                    throw new BackendStandIn.ApiError(200104, "请完善您的地址");
                }
                if (address == null || address.length() < 5 || address.length() > 60) {
                    throw new BackendStandIn.ApiError(200105, "详细地址最小5个字，最多不超过60个字");
                }
                p.provinceCode = r.param("province");
                p.cityCode = r.param("city");
                p.districtCode = r.param("district");
                p.address = address;
            }
            return null;
        });
        // province/0: the provinces; province/{code}: its cities; city/{code}: its districts.
        backend.route("GET", "user/vip/address/(province|city)/(\\w+)", r -> {
            signedIn(store, r);
            String code = r.groups[1];
            if (!"0".equals(code) && !r.groups[0].equals(level(code))) {
                throw new BackendStandIn.ApiError(200106, "地区不存在");
            }
            List<Object> list = new ArrayList<>();
            for (String[] region : REGIONS) {
                if (region[2].equals(code)) {
                    list.add(map("code", region[0], "desc", region[1]));
                }
            }
            return map("type", "0".equals(code) ? "province" : "province".equals(r.groups[0]) ? "city" : "district",
                    "address", list);
        });

        // The card binding before the depository: the real name first, then a debit card of the
        // bank-bin table, bound with the SMS code sent to the mobile typed for it.
        backend.route("POST", "user/authentication/identityAuth", r -> {
            Store.User user = signedIn(store, r);
            String id = r.param("cardnumber");
            if (user.status.matches("6666|7777")) {
                return map("status", "frozen", "msg", "账户已冻结，暂不能实名认证");
            }
            for (Store.User other : store.users) {
                if (other.profile.idCardNo != null && other.profile.idCardNo.equalsIgnoreCase(id)) {
                    return map("status", "fail", "msg", "该身份证号已完成实名认证");
                }
            }
            if (id == null || !id.matches("\\d{15}|\\d{17}[\\dXx]") || r.param("realname") == null) {
                return map("status", "fail", "msg", "姓名或身份证号有误");
            }
            user.profile.realName = r.param("realname");
            user.profile.idCardTypeNo = "10";
            user.profile.idCardNo = id;
            return map("status", "success", "acctno", mask(id, 4, 4));
        });
        // The banks to pick from when a number's bank is not known (type "limits").
        backend.route("GET", "getBankLimitInfo", r -> {
            List<Object> list = new ArrayList<>();
            for (String[] bin : BINS) {
                if ("1".equals(bin[3])) {
                    String[] limits = bin[4].split("，");
                    list.add(map("bankId", bin[1], "bankName", bin[2], "onceMoney", limits[0].substring(2),
                            "oneDay", limits[1].substring(2)));
                }
            }
            return list;
        });
        backend.route("POST", "toHfaxappSendCheckCodeByNew", r -> {
            checkBinding(signedIn(store, r).profile, r);
            store.issue("sms", "bindCard", r.param("mobilePhone"));
            return 1;
        });
        backend.route("POST", "bank/bindCard", r -> {
            Profile p = signedIn(store, r).profile;
            String mobile = r.param("mobilePhone");
            checkBinding(p, r);
            // Only the code sent last to this mobile for the binding counts.
            Store.Code sms = null;
            for (Store.Code code : store.codes) {
                sms = "sms".equals(code.kind) && "bindCard".equals(code.bizType) && code.mobile.equals(mobile) ? code : sms;
            }
            if (sms == null || sms.used || !sms.code.equals(r.param("vdcode"))) {
                throw new BackendStandIn.ApiError(100113, "短信验证码错误");
            }
            sms.used = true;
            p.cardNumber = r.param("cardnumber");
            p.cardMobile = mobile;
            return 1;
        });
    }

    /** The binding of the card and mobile a request carries: refused without a real name or by the bank. */
    private static void checkBinding(Profile p, BackendStandIn.Request r) {
        String refused = p.realName == null ? "请先完成实名认证" : cardRefusal(r.param("cardnumber"), r.param("mobilePhone"));
        if (refused != null) {
            throw new BackendStandIn.ApiError(200107, refused);
        }
    }

    /** Why the bank refuses this card and mobile, or null. */
    private static String cardRefusal(String card, String mobile) {
        String[] bank = bank(card);
        return bank == null ? "暂不支持该银行卡"
                : !"1".equals(bank[3]) ? "暂不支持信用卡，请使用储蓄卡"
                : mobile == null || !mobile.matches("1\\d{10}") ? "请输入正确的手机号" : null;
    }

    static String[] bank(String card) {
        if (card != null && card.matches("\\d{16,19}")) {
            for (String[] bin : BINS) {
                if (card.startsWith(bin[0])) {
                    return bin;
                }
            }
        }
        return null;
    }

    /** The member a bank page's address names. */
    private static Store.User bankMember(Store store, BackendStandIn.Request r) {
        for (Store.User user : store.users) {
            if (user.membcd.equals(r.param("member"))) {
                return user;
            }
        }
        throw new BackendStandIn.ApiError(200107, "页面已失效，请重新进入");
    }

    static String bankPage(String title, String refused, String done) {
        return bankPage(title, refused, "0", done);
    }

    /** The bank's page: the outcome shown, then reported through closeCurrentPage once the bridge is up. */
    private static String bankPage(String title, String refused, String flag, String done) {
        String msg = refused != null ? refused : done;
        String data = GSON.toJson(map("flag", refused != null ? "1" : flag, "msg", msg, "txMsg", msg));
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + msg + "</p>"
                + "<script>document.addEventListener('JsBridgeReady', function () {"
                + " JsBridge.callHandler('closeCurrentPage', " + GSON.toJson(map("data", data)) + "); });</script>"
                + "</body></html>";
    }

    private static String idTypeName(String no) {
        return "10".equals(no) ? "身份证" : null;
    }

    private static String mask(String text, int head, int tail) {
        if (text == null || text.length() <= head + tail) {
            return text;
        }
        StringBuilder masked = new StringBuilder(text.substring(0, head));
        for (int i = head + tail; i < text.length(); i++) {
            masked.append('*');
        }
        return masked.append(text.substring(text.length() - tail)).toString();
    }

    private static String parent(String code) {
        for (String[] region : REGIONS) {
            if (region[0].equals(code)) {
                return region[2];
            }
        }
        return null;
    }

    private static String regionName(String code) {
        for (String[] region : REGIONS) {
            if (region[0].equals(code)) {
                return region[1];
            }
        }
        return null;
    }

    /** "province" or "city" for a region whose children can be listed. */
    private static String level(String code) {
        String parent = parent(code);
        return parent == null ? null : "0".equals(parent) ? "province" : "0".equals(parent(parent)) ? "city" : null;
    }
}
