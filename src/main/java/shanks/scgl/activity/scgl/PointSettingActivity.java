/*
 * Edits one rule point, the PointNode held in app.runtimePoint, through radio buttons for tone
 * pattern, rhyme type, a required tone with its strength, and same-word handling. onCreate clears
 * every button, checks the ones matching the node's current values, and only then attaches the
 * group listeners. The pattern, rhyme and tone clicks write their choice into the node at once.
 * The reference point id typed into the text field is only written when the confirm item is
 * pressed. Both home and confirm then finish.
 */
package shanks.scgl.activity.scgl;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import shanks.scgl.common.app.BaseActivity;

import androidx.appcompat.app.ActionBar;


import shanks.scgl.core.rule.PointNode;

import shanks.scgl.R;
import shanks.scgl.view.ClearableEditText;

public class PointSettingActivity extends BaseActivity {

    /**
     * Array sizes match the buttons bound in onCreate: five tone patterns, ten rhyme types and
     * seven tones. The click handlers loop over these arrays to uncheck all but the clicked
     * button.
     */
    public final RadioButton[] pzButtons = new RadioButton[5];
    public final RadioButton[] yyButtons = new RadioButton[10];
    public final RadioButton[] toneButtons = new RadioButton[7];
    /**
     * The same object as app.runtimePoint, edited in place, so changes reach whoever set it
     * without a returned result.
     */
    public PointNode pointRule;
    public RadioGroup toneTypeGroup, sameWordGroup;
    public RadioButton toneForceButton, toneWarnButton, toneSuggestButton, toneNoneButton;
    public RadioButton sameWordForceButton, sameWordWarnButton, sameWordSuggestButton, sameWordNoneButton;
    public ClearableEditText refWordIdInput;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule_point_setting);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // 平仄类型
        pzButtons[0] = findViewById(R.id.rbA);
        pzButtons[1] = findViewById(R.id.rbB);
        pzButtons[2] = findViewById(R.id.rbC);
        pzButtons[3] = findViewById(R.id.rbD);
        pzButtons[4] = findViewById(R.id.rbE);

        // 押韵类型
        yyButtons[0] = findViewById(R.id.rb0);
        yyButtons[1] = findViewById(R.id.rb1);
        yyButtons[2] = findViewById(R.id.rb2);
        yyButtons[3] = findViewById(R.id.rb3);
        yyButtons[4] = findViewById(R.id.rb4);
        yyButtons[5] = findViewById(R.id.rb5);
        yyButtons[6] = findViewById(R.id.rb6);
        yyButtons[7] = findViewById(R.id.rb7);
        yyButtons[8] = findViewById(R.id.rb8);
        yyButtons[9] = findViewById(R.id.rb9);

        // 仅调式平仄类型
        toneButtons[0] = findViewById(R.id.rbOTTone1);
        toneButtons[1] = findViewById(R.id.rbOTTone2);
        toneButtons[2] = findViewById(R.id.rbOTTone3);
        toneButtons[3] = findViewById(R.id.rbOTTone4);
        toneButtons[4] = findViewById(R.id.rbOTTone5);
        toneButtons[5] = findViewById(R.id.rbOTTone6);
        toneButtons[6] = findViewById(R.id.rbOTTone7);

        toneTypeGroup = findViewById(R.id.rgOnlyToneType);
        toneForceButton = findViewById(R.id.rbOTTTForce);
        toneWarnButton = findViewById(R.id.rbOTTTWarn);
        toneSuggestButton = findViewById(R.id.rbOTTTSuggest);
        toneNoneButton = findViewById(R.id.rbOTTTNone);

        // 避免犯重
        sameWordGroup = findViewById(R.id.rgSameWordType);
        sameWordForceButton = findViewById(R.id.rbSWForce);
        sameWordWarnButton = findViewById(R.id.rbSWWarn);
        sameWordSuggestButton = findViewById(R.id.rbSWSuggest);
        sameWordNoneButton = findViewById(R.id.rbSWNone);

        refWordIdInput = findViewById(R.id.cetSWRefWordID);

        // Starting with nothing checked means a value with no matching button leaves its row
        // empty.
        for (RadioButton b : pzButtons) {
            b.setChecked(false);
        }
        for (RadioButton b : yyButtons) {
            b.setChecked(false);
        }
        for (RadioButton b : toneButtons) {
            b.setChecked(false);
        }

        pointRule = app.runtimePoint;

        if (null != pointRule) {
            // 恢复 pz yy tone等选项的显示状态
            Enum<?> level = pointRule.getRegularValue();
            // Ordinals 0 to 4 map to the five pattern buttons in order; any other ordinal checks
            // none.
            switch (level.ordinal()) {
                case 0:
                    pzButtons[0].setChecked(true);
                    break;
                case 1:
                    pzButtons[1].setChecked(true);
                    break;
                case 2:
                    pzButtons[2].setChecked(true);
                    break;
                case 3:
                    pzButtons[3].setChecked(true);
                    break;
                case 4:
                    pzButtons[4].setChecked(true);
                    break;
            }
            int rhymeType = pointRule.getRhymeIndex();

            // The stored rhyme index is used directly as an array index, so it must be 0 to 9. The
            // YY click handler stores the button tag here.
            yyButtons[rhymeType].setChecked(true);
            int otherToneType, otherToneParam;
            otherToneType = pointRule.getOnlyTone();
            // A missing strength maps to 4, which the switch below has no case for, so no strength
            // button is checked.
            otherToneParam = pointRule.getOnlyToneType() == null ?
                    4
                    : pointRule.getOnlyToneType().ordinal();

            // Tones are stored 1-based: 3 checks toneButtons[2], while 0 or values above 7 leave
            // all unchecked.
            if (otherToneType >= 1 && otherToneType <= 7) {
                toneButtons[otherToneType - 1].setChecked(true);
            }
            switch (otherToneParam) {
                case 0:
                    toneForceButton.setChecked(true);
                    break;
                case 1:
                    toneWarnButton.setChecked(true);
                    break;
                case 2:
                    toneSuggestButton.setChecked(true);
                    break;
                case 3:
                    toneNoneButton.setChecked(true);
                    break;
            }
            // The listener is attached only after the initial checks, so restoring the saved state
            // does not run it.
            toneTypeGroup.setOnCheckedChangeListener(new ToneTypeCheckedListener(pointRule));
            // other rules

            Enum<?> sameWord = pointRule.getSameWordType();
            int sameWordParam = 4;
            // -1 stands for no reference point, and it is what the text field shows when the node
            // has no same-word type.
            int factor = -1;
            if (null != sameWord) {
                factor = pointRule.getSameWordRefPointID();
                sameWordParam = sameWord.ordinal();
            }
            switch (sameWordParam) {

                case 0:
                    sameWordForceButton.setChecked(true);
                    break;
                case 1:
                    sameWordWarnButton.setChecked(true);
                    break;
                case 2:
                    sameWordSuggestButton.setChecked(true);
                    break;
                case 3:
                    sameWordNoneButton.setChecked(true);
                    break;
            }
            refWordIdInput.setContent(String.valueOf(factor));
            sameWordGroup.setOnCheckedChangeListener(new SameWordCheckedListener(pointRule));

        } else {
            // With no node, no state is restored and no group listeners are attached.
            Toast.makeText(this, "出现错误,请退出后重试!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.add(Menu.NONE, 50001, 0, "确定")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == 50001) {
            //  确定按钮
            String refWordIdStr = refWordIdInput.getContent();
            int refWordId;
            try {
                refWordId = Integer.parseInt(refWordIdStr);
            } catch (Exception e) {
                e.printStackTrace();
                // Unparsable text, such as an empty field or letters, falls back to -1, the same
                // value shown for no reference.
                refWordId = -1;
            }
            if (null != pointRule) {
                pointRule.setSameWordRefPointID(refWordId);
            }
            finish();
        }
        return true;
    }


    /**
     * 平仄选择
     *
     * @param view 控制
     */
    public void onPZRadioButtonClick(View view) {
        for (RadioButton b : pzButtons) {
            b.setChecked(false);
        }
        ((RadioButton) view).setChecked(true);
        // The button's layout tag string is handed straight to the node, which maps it to a
        // pattern value.
        app.runtimePoint.setRegularValue((view.getTag().toString()));
        Log.e("RulePointSetting", "onPZRadioButtonClick: " + view.getTag().toString());
    }

    public void onYYRadioButtonClick(View view) {
        for (RadioButton b : yyButtons) {
            b.setChecked(false);
        }
        ((RadioButton) view).setChecked(true);
        PointNode defaultRule = app.runtimePoint;
        // The tag must be an integer; it becomes the index used to re-check yyButtons on the next
        // onCreate.
        int yunId = Integer.parseInt(view.getTag().toString());
        defaultRule.setRhymeIndex(yunId);

        Log.e("RulePointSetting", "onYYRadioButtonClick: " + view.getTag().toString());
    }

    public void onOTRadioButtonClick(View view) {
        for (RadioButton b : toneButtons) {
            b.setChecked(false);
        }
        ((RadioButton) view).setChecked(true);
        String rhymeGroupId = view.getTag().toString();
        int groupId;
        try {
            groupId = Integer.parseInt(rhymeGroupId);
        } catch (Exception e) {
            e.printStackTrace();
            // A non-numeric tag falls back to 6, which onCreate shows as the sixth tone button,
            // toneButtons[5].
            groupId = 6;
        }
        // This uses the pointRule field, the same node the other handlers reach through
        // app.runtimePoint.
        pointRule.setOnlyTone(groupId);
    }


}
