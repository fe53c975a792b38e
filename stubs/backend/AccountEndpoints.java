/* Part of the backend stand-in (see BackendStandIn): sign-up, phone binding, login and trade
   passwords, image and SMS codes, coupon codes. Codes are issued into the Store (store.codes: what a picture shows
   and what a phone receives) and checked, and used up, on the next call that carries them. */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static backend.Endpoints.loginBean;
import static backend.Endpoints.signedIn;
import static backend.Store.map;

final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(BackendStandIn backend) {
        final Store store = backend.store;

        // An image code: a new one for each request, drawn into a PNG.
        backend.route("GET", "common/image-code/([A-Za-z]+)", r -> {
            Store.Code code = store.issue("image", r.groups[0], null);
            return map("token", code.token, "base64Str", Base64.getEncoder().encodeToString(png(code.code)));
        });
        // An SMS code for a mobile, once the image code shown for the same business is typed right.
        backend.route("POST", "common/sms-code", r -> {
            String bizType = r.param("bizType");
            String mobile = r.param("mobile");
            if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) {
                throw new BackendStandIn.ApiError(100101, "请输入正确的手机号");
            }
            Store.Code image = find(store, "image", r.param("imgToken"));
            if (image == null || !image.bizType.equals(bizType)) {
                throw new BackendStandIn.ApiError(100102, "图形验证码已失效，请刷新");
            }
            image.used = true;
            if (!image.code.equalsIgnoreCase(r.param("imgCode"))) {
                throw new BackendStandIn.ApiError(100103, "图形验证码错误");
            }
            Store.User owner = store.byLogin(mobile);
            if ("register".equals(bizType) && owner != null) {
                throw new BackendStandIn.ApiError(100104, "该手机号已注册，请直接登录");
            }
            if ("forgetPwd".equals(bizType) && owner == null) {
                throw new BackendStandIn.ApiError(100105, "该手机号未注册");
            }
            if ("bindPhone".equals(bizType)) {
                signedIn(store, r);
                if (owner != null) {
                    throw new BackendStandIn.ApiError(100106, "该手机号已被绑定");
                }
            }
            return smsBean(store.issue("sms", bizType, mobile));
        });
        // An SMS code for an operation of the member signed in, sent to the member's own phone.
        backend.route("GET", "common/sms-code/([A-Za-z]+)", r -> {
            Store.User user = signedIn(store, r);
            if (user.mobile == null) {
                throw new BackendStandIn.ApiError(100107, "请先绑定手机号");
            }
            return smsBean(store.issue("sms", r.groups[0], user.mobile));
        });

        backend.route("POST", "user/signup", r -> {
            String mobile = r.param("mobile");
            checkSms(store, r.param("smsToken"), r.param("smsCode"), "register", mobile);
            if (store.byLogin(mobile) != null) {
                throw new BackendStandIn.ApiError(100104, "该手机号已注册，请直接登录");
            }
            if (r.param("password") == null || r.param("password").isEmpty()) {
                throw new BackendStandIn.ApiError(100108, "密码不可为空");
            }
            Store.User user = store.addUser(mobile, mobile, r.param("password"));
            user.invitedBy = r.param("yqcode");
            user.authKey = java.util.UUID.randomUUID().toString();
            return loginBean(user);
        });
        // Binding the phone of a member who logged in without one; the session key comes as header.
        backend.route("POST", "my/setting/personal/mobile", r -> {
            Store.User user = signedIn(store, r);
            String mobile = r.param("newMobile");
            checkSms(store, r.param("smsToken"), r.param("smsCode"), "bindPhone", mobile);
            if (store.byLogin(mobile) != null) {
                throw new BackendStandIn.ApiError(100106, "该手机号已被绑定");
            }
            user.mobile = mobile;
            return null;
        });

        // A forgotten password: the SMS code buys a reset token, the token a new password.
        backend.route("POST", "user/verifier-code", r -> {
            String mobile = r.param("mobile");
            checkSms(store, r.param("smsToken"), r.param("smsCode"), r.param("bizType"), mobile);
            return map("token", store.issue("reset", r.param("bizType"), mobile).token);
        });
        backend.route("POST", "user/foget-pwd", r -> {
            Store.Code reset = find(store, "reset", r.param("token"));
            if (reset == null) {
                throw new BackendStandIn.ApiError(100109, "重置已超时，请重新验证手机号");
            }
            reset.used = true;
            Store.User user = store.byLogin(reset.mobile);
            user.password = r.param("password");
            user.authKey = null;
            return null;
        });
        backend.route("POST", "my/setting/personal/login-pwd/update", r -> {
            Store.User user = signedIn(store, r);
            if (!user.password.equals(r.param("oldPassword"))) {
                throw new BackendStandIn.ApiError(100110, "原登录密码错误");
            }
            user.password = r.param("newPassword");
            return null;
        });

        // The trade password: set once (password only), or reset with ID number and SMS code,
        // which also lifts a freeze.
        backend.route("POST", "user/toReTranpwreset", r -> {
            Store.User user = signedIn(store, r);
            if (r.param("idCardNo") == null) {
                if (user.tradePassword != null) {
                    throw new BackendStandIn.ApiError(100111, "交易密码已设置");
                }
                user.tradePassword = r.param("password");
                return null;
            }
            if (user.profile.idCardNo == null || !user.profile.idCardNo.equalsIgnoreCase(r.param("idCardNo"))) {
                throw new BackendStandIn.ApiError(100112, "身份证号与开户信息不一致");
            }
            Store.Code sms = null;
            for (Store.Code code : store.codes) {
                if ("sms".equals(code.kind) && !code.used && code.bizType.equals(r.param("scene"))
                        && code.mobile.equals(user.mobile) && code.mobile.equals(r.param("sendSmsPhone"))) {
                    sms = code;
                }
            }
            if (sms == null || !sms.code.equals(r.param("msgCode"))) {
                throw new BackendStandIn.ApiError(100113, "短信验证码错误");
            }
            sms.used = true;
            user.tradePassword = r.param("password");
            user.status = "1";
            user.unfreezeTime = "";
            return 1;
        });

        // A coupon code, typed with the image code shown for "ticket": redeemed once, it
        // gives the member one more coupon.
        backend.route("POST", "my/tickets/binding", r -> {
            Store.User user = signedIn(store, r);
            Store.Code image = find(store, "image", r.param("imgToken"));
            if (image != null) {
                image.used = true;
            }
            if (image == null || !"ticket".equals(image.bizType) || !image.code.equalsIgnoreCase(r.param("imgCode"))) {
                throw new BackendStandIn.ApiError(100103, "图形验证码错误");
            }
            String ticketNo = r.param("ticketNo");
            if (ticketNo == null || !store.ticketCodes.containsKey(ticketNo)) {
                throw new BackendStandIn.ApiError(100115, "兑换码不存在");
            }
            if (store.ticketCodes.get(ticketNo) != null) {
                throw new BackendStandIn.ApiError(100116, "兑换码已被使用");
            }
            store.ticketCodes.put(ticketNo, user.membcd);
            user.ticketNum = String.valueOf((user.ticketNum.matches("\\d+") ? Integer.parseInt(user.ticketNum) : 0) + 1);
            return null;
        });

        // The member's page in the fields of UserBean that concern the account itself.
    }

    private static Store.Code find(Store store, String kind, String token) {
        for (Store.Code code : store.codes) {
            if (code.kind.equals(kind) && code.token.equals(token) && !code.used) {
                return code;
            }
        }
        return null;
    }

    /** The SMS code sent for this business to this mobile, typed right: used up. Also for the
     *  operations that carry one (withdraw, demand buy-in and roll-out). */
    static void checkSms(Store store, String token, String typed, String bizType, String mobile) {
        Store.Code sms = find(store, "sms", token);
        if (sms == null || !sms.bizType.equals(bizType) || !sms.mobile.equals(mobile)) {
            throw new BackendStandIn.ApiError(100114, "请重新获取短信验证码");
        }
        if (!sms.code.equals(typed)) {
            throw new BackendStandIn.ApiError(100113, "短信验证码错误");
        }
        sms.used = true;
    }

    private static Object smsBean(Store.Code sms) {
        return map("token", sms.token, "receiverMobile", sms.mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
    }

    /** Rows of the digits 0-9 in a 3x5 font, three bits a row. */
    private static final int[][] FONT = {
            {7, 5, 5, 5, 7}, {2, 6, 2, 2, 7}, {7, 1, 7, 4, 7}, {7, 1, 7, 1, 7}, {5, 5, 7, 1, 1},
            {7, 4, 7, 1, 7}, {7, 4, 7, 5, 7}, {7, 1, 1, 1, 1}, {7, 5, 7, 5, 7}, {7, 5, 7, 1, 7}};

    /** A grey-scale PNG with the digits drawn dark on light, four pixels to a font dot. */
    static byte[] png(String digits) {
        int scale = 4;
        int width = 4 + digits.length() * 4 * scale;
        int height = 8 + 5 * scale;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                int cell = (x - 4) / (4 * scale);
                int col = (x - 4) % (4 * scale) / scale;
                int row = (y - 4) / scale;
                boolean dot = x >= 4 && y >= 4 && row < 5 && col < 3
                        && (FONT[digits.charAt(cell) - '0'][row] >> (2 - col) & 1) == 1;
                raw.write(dot ? 0x20 : 0xF0);
            }
        }
        try {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            DeflaterOutputStream deflater = new DeflaterOutputStream(zipped);
            deflater.write(raw.toByteArray());
            deflater.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[]{8, 0, 0, 0, 0});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", zipped.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] typeBytes = type.getBytes("US-ASCII");
        d.write(typeBytes);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
