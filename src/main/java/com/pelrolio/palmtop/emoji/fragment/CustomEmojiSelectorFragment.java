/*
 * Lists the emoticons recorded in custom.xml and lets the user tick some and delete them. The file
 * is read through ParseDataUtils. After a delete, the remaining entries go to
 * DeleteCustom.initPullParseData, and the file is read again to refresh the grid.
 * DeleteCustom.isAble decides what a tap does. The selection lives in the static resultList
 * alongside the adapter's ticks.
 */
package com.pelrolio.palmtop.emoji.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.emoji.activity.AddCustom;
import com.pelrolio.palmtop.emoji.activity.DeleteCustom;
import com.pelrolio.palmtop.emoji.commom.utils.FileUtils;
import com.pelrolio.palmtop.emoji.commom.utils.ParseDataUtils;
import com.pelrolio.palmtop.model.images.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sj.keyboard.data.EmoticonEntity;

/**
 * 用户的自定义表情（QEKeyboard/Emoticons/custom/custom.xml）格子，DeleteCustom 里用：第一格“添加”打开 AddCustom
 * （requestCode 1，结果回到 DeleteCustom），整理时勾选表情，底栏删除勾选的表情。参数同 AddCustomEmojiFragment。
 * 格子的适配器和底栏是静态的，DeleteCustom 直接操作它们。
 */
public class CustomEmojiSelectorFragment extends Fragment {

    public interface Callback extends AddCustomEmojiFragment.Callback {
        /** 删除了 count 个表情 */
        void onDeleteCustomCount(int count);
    }

    public static CustomEmojiAdapter mImageAdapter;
    public static View mFooter;
    /**
     * Static, so every instance shares it; it is cleared when a view is created and by
     * initializeResultList.
     */
    private static final ArrayList<String> resultList = new ArrayList<>();

    private Callback mCallback;
    private int mMaxCount;
    private int mMode;

    /** 清空已勾选的表情 */
    public static void initializeResultList() {
        resultList.clear();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mCallback = (Callback) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_custom_emoji, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mMaxCount = args.getInt("max_select_count", 9);
        mMode = args.getInt("select_count_mode", 1);
        resultList.clear();
        // The add tile is always shown, and ticks start hidden.
        mImageAdapter = new CustomEmojiAdapter(getActivity(), true, R.string.custom_emoji_add, false);
        mFooter = view.findViewById(R.id.custom_emoji_footer);
        GridView grid = (GridView) view.findViewById(R.id.custom_emoji_grid);
        grid.setAdapter(mImageAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Image image = mImageAdapter.getItem(position);
                if (image == null) {
                    // While DeleteCustom.isAble is true only the add tile reacts; while it is
                    // false only images do. The activity, not the fragment, starts AddCustom, so
                    // request code 1 returns to DeleteCustom.
                    if (DeleteCustom.isAble) {
                        getActivity().startActivityForResult(new Intent(getActivity(), AddCustom.class), 1);
                    }
                } else if (!DeleteCustom.isAble) {
                    selectImageFromGrid(image);
                }
            }
        });
        view.findViewById(R.id.custom_emoji_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
        mImageAdapter.setData(getImageList());
        // Called for its side effect of writing the count into DeleteCustom's title.
        mImageAdapter.getCustomEmojiConut();
    }

    private void selectImageFromGrid(Image image) {
        if (mMode == 0) {
            mCallback.onSingleImageSelected(image.path);
            return;
        }
        if (resultList.contains(image.path)) {
            resultList.remove(image.path);
            mCallback.onImageUnselected(image.path);
        } else {
            if (resultList.size() >= mMaxCount) {
                Toast.makeText(getActivity(), R.string.msg_amount_limit, Toast.LENGTH_SHORT).show();
                return;
            }
            resultList.add(image.path);
            mCallback.onImageSelected(image.path);
        }
        mImageAdapter.select(image);
    }

    /** 删除勾选的表情文件，custom.xml 只留下其余的表情 */
    private void deleteSelected() {
        int count = resultList.size();
        // With nothing selected nothing is deleted, and the callback is not called.
        if (count == 0) {
            return;
        }
        ArrayList<EmoticonEntity> keep = new ArrayList<>();
        // The file is read again instead of using the adapter's list. Every entry, including one
        // the grid hides, goes back into the rewritten file unless it is selected.
        for (EmoticonEntity entity : ParseDataUtils.parseDataFromFile2GetList(getActivity(), FileUtils.getFolderPath("custom"), "custom.zip", "custom.xml")) {
            String path = entity.getIconUri().substring(7);
            if (resultList.contains(path)) {
                new File(path).delete();
            } else {
                // A kept entry gets its bare file name back, so ".../custom/a.png" becomes
                // "a.png", because ParseDataUtils adds the folder again on the next read.
                entity.setIconUri(new File(path).getName());
                keep.add(entity);
            }
        }
        ((DeleteCustom) getActivity()).initPullParseData(keep);
        mImageAdapter.setData(getImageList());
        // count is how many entries were selected, taken before any file was deleted.
        mCallback.onDeleteCustomCount(count);
    }

    /** custom.xml 里的表情图片（不含表情集自己的图标） */
    private List<Image> getImageList() {
        List<Image> images = new ArrayList<>();
        for (EmoticonEntity entity : ParseDataUtils.parseDataFromFile2GetList(getActivity(), FileUtils.getFolderPath("custom"), "custom.zip", "custom.xml")) {
            String path = entity.getIconUri().substring(7);
            // The entry ending in this file name is left out of the grid.
            if (!path.endsWith("1807351751358.png")) {
                images.add(new Image(path, "", 0));
            }
        }
        return images;
    }
}
