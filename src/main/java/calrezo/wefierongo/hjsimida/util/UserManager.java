/*
 * Process-wide holder of the signed-in User, kept as a string under key "user" in the private
 * "userShared" preferences. loadUser rebuilds currentUser from that string through f_2, turns ads
 * off when isVip is 1 and then calls relogin. When a password is stored, relogin builds a request
 * to api/updateVip or api/dologin with the stored credentials. On a code 200 reply it saves the
 * returned user with the old password copied in. saveUser and logout change the field and the
 * preference together, and logout also turns ads back on.
 */
package calrezo.wefierongo.hjsimida.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import g.c.c.f_2;
import g.c.c.t;

import calrezo.wefierongo.hjsimida.App;
import calrezo.wefierongo.hjsimida.ad.AdConfig;
import calrezo.wefierongo.hjsimida.circle.model.ApiModel;
import calrezo.wefierongo.hjsimida.circle.model.User;

import k.f.i.p;
import k.f.i.r;

public class UserManager {
    /**
     * 静态内部类实现单例模式
     * 兼顾懒加载与线程安全问题
     */
    private static final class InstanceHolder {
        private static UserManager INSTANCE = new UserManager();
    }
    private UserManager() {
    }
    public static UserManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Set only by loadUser and saveUser and cleared only by logout; null means signed out, which
     * is all isLoggedIn checks.
     */
    private User currentUser;

    public User getUser() {
        return currentUser;
    }

    /**
     * 显示的称呼，如果有昵称显示昵称，没有就显示用户名
     * @return
     */
    public String getDisplayName() {
        // Null when no user is loaded; TextUtils.isEmpty treats both a null and an empty nickname
        // as missing and falls back to the username.
        if (currentUser != null) {
            if (!TextUtils.isEmpty(currentUser.getNickName())) {
                return currentUser.getNickName();
            } else {
                return currentUser.getUsername();
            }
        }
        return null;
    }

    public void loadUser() {
        SharedPreferences sharedPreferences = App.getInstance().getSharedPreferences("userShared", Context.MODE_PRIVATE);
        String userString = sharedPreferences.getString("user", "");
        try {
            // An exception of type t is printed and leaves currentUser as it was; relogin below
            // still runs either way.
            currentUser = new f_2().i(userString, User.class);
            if (currentUser != null && currentUser.getIsVip() == 1) {
                // This only switches ads off; a non-VIP user does not switch them on here, which
                // only logout does.
                AdConfig.showAd = false;
            }
        } catch (t e) {
            e.printStackTrace();
        }
        relogin();
    }

    /**
     * 刷新登录
     */
    private void relogin() {
        // Without a loaded user and a saved password nothing is sent, and the cached user stays as
        // loaded.
        if (currentUser != null && !TextUtils.isEmpty(currentUser.getPassword())) {
            r request;
            // The VIP update is chosen only when isOpenVipFaild is true and both vipType and
            // orderNo are non-empty; otherwise a plain login is built. The password key differs
            // between the two: psw for the update, pwd for the login.
            if (currentUser.isOpenVipFaild() && !TextUtils.isEmpty(currentUser.getVipType()) && !TextUtils.isEmpty(currentUser.getOrderNo())) {
                //更新会员开通
                request = p
                        .n("api/updateVip")
                        .d("appid", "YOUR_APP_ID")
                        .d("username", currentUser.getUsername())
                        .d("psw", currentUser.getPassword())
                        .d("vipType", currentUser.getVipType())
                        .d("orderNo", currentUser.getOrderNo());
            } else {
                //正常登录
                request = p
                        .n("api/dologin")
                        .d("appid", "YOUR_APP_ID")
                        .d("username", currentUser.getUsername())
                        .d("pwd", currentUser.getPassword());
            }

            request.b(ApiModel.class).a(new h.a.a.g.a<ApiModel>() {
                @Override
                public void e(ApiModel response) {
                    // currentUser is checked again because logout may clear it while the request
                    // is still pending.
                    if (response.getCode() == 200 && currentUser != null) {
                        User tmpUser = response.getObj();
                        // The returned user gets the stored password so the next loadUser can run
                        // relogin again.
                        tmpUser.setPassword(currentUser.getPassword());
                        UserManager.getInstance().saveUser(tmpUser);
                    }
                }

                // Failures are ignored, and the user loaded from preferences stays current.
                @Override
                public void b(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    public void saveUser(User user) {
        // A null user is ignored, so saveUser cannot sign out; logout does that.
        if (user == null) {
            return;
        }

        try {
            SharedPreferences sharedPreferences = App.getInstance().getSharedPreferences("userShared", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // currentUser changes before the string is written, so memory is updated even if
            // storing throws and the exception is only printed.
            currentUser = user;
            String userString = new f_2().r(user);
            editor.putString("user", userString);
            // commit writes synchronously on the calling thread.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isLoggedIn() {
        return currentUser != null;
    }

    public void logout() {
        // Ads are switched back on first, so a VIP's ad-free state ends with the session.
        AdConfig.showAd = true;
        currentUser = null;
        SharedPreferences sharedPreferences = App.getInstance().getSharedPreferences("userShared", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("user", "");
        editor.commit();
    }
}
