/*
 * Stand-in for the user module's sign-in screen (/usermodule/route/USER_LOGIN): there is no
 * account server here, so it signs in a local account under the name typed. It never grants VIP.
 */
package signin;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;

public class LoginActivity extends AppCompatActivity {
    static final String KEY_ACCOUNT = "signinAccount";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        EditText account = new EditText(this);
        account.setHint("账号");
        Button login = new Button(this);
        login.setText("登录");
        login.setOnClickListener(v -> {
            String name = account.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort("请输入账号");
                return;
            }
            MmkvUtils.mmkv.encode(KEY_ACCOUNT, name);
            UserInfoUtils.getInstance().setLogin(true);
            finish();
        });
        content.addView(account);
        content.addView(login);
        setContentView(content);
    }
}
