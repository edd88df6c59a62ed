/*
 * Custom Pangle dislike dialog: the constructor builds a vertical list of text rows, one per
 * filter word from the DislikeInfo plus an optional personalization row, and sets it as the
 * content. Tapping a row notifies the matching listener if one is set and then dismisses the
 * dialog. The listener fields are read at click time, so callbacks may be registered after
 * construction as long as it happens before the user taps.
 */
package com.melvivia.wifimaster.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

/**
 * 自定义样式的不喜欢弹窗
 */
public class DislikeDialog extends TTDislikeDialogAbstract {
    /**
     * Both callbacks may stay null; tapping a row still closes the dialog.
     */
    private OnDislikeItemClick mOnDislikeItemClick;
    private OnPersonalizationPromptClick mOnPersonalizationPromptClick;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Rows follow the order of getFilterWords(); an empty list leaves only the prompt row, or
        // an empty layout when there is no prompt.
        for (final FilterWord filterWord : dislikeInfo.getFilterWords()) {
            TextView item = new TextView(context);
            item.setText(filterWord.getName());
            // filterWord is final per iteration, so each row's listener reports its own word.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDislikeItemClick != null) {
                        mOnDislikeItemClick.onItemClick(filterWord);
                    }
                    dismiss();
                }
            });
            layout.addView(item);
        }
        // The personalization row goes last, below the filter words, and appears only when the SDK
        // supplies a prompt.
        final PersonalizationPrompt prompt = dislikeInfo.getPersonalizationPrompt();
        if (prompt != null) {
            TextView item = new TextView(context);
            item.setText(prompt.getName());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnPersonalizationPromptClick != null) {
                        mOnPersonalizationPromptClick.onClick(prompt);
                    }
                    dismiss();
                }
            });
            layout.addView(item);
        }
        setContentView(layout);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        mOnDislikeItemClick = onDislikeItemClick;
    }

    public void setOnPersonalizationPromptClick(OnPersonalizationPromptClick onPersonalizationPromptClick) {
        mOnPersonalizationPromptClick = onPersonalizationPromptClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }

    public interface OnPersonalizationPromptClick {
        void onClick(PersonalizationPrompt personalizationPrompt);
    }
}
