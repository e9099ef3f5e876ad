/*
 * Stand-in for the user module's account screen (/usermodule/route/USER_INFO_ACTIVITY): shows the
 * local account that LoginActivity signed in, and signs it out.
 */
package signin;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;

public class UserInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView account = new TextView(this);
        account.setText("账号：" + MmkvUtils.mmkv.decodeString(LoginActivity.KEY_ACCOUNT, ""));
        Button logout = new Button(this);
        logout.setText("退出登录");
        logout.setOnClickListener(v -> {
            // The VIP state belongs to the signed-out account, so the next one starts without it.
            UserInfoUtils.getInstance().setLogin(false);
            UserInfoUtils.getInstance().setVip(false, false);
            MmkvUtils.mmkv.encode(LoginActivity.KEY_ACCOUNT, "");
            finish();
        });
        content.addView(account);
        content.addView(logout);
        setContentView(content);
    }
}
