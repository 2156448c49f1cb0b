/*
 * Lets the user pick local photos. A background thread queries MediaStore for JPEG and PNG images
 * and groups them by parent folder into folderModels. It chooses the folder with the most images
 * as currentDir, then sends message 0x110 to the main-thread handler. The handler closes the
 * loading dialog, fills the grid and builds the folder popup. The bottom bar opens that popup to
 * switch folders. A selection reported by the adapter, or the confirm button, returns the chosen
 * paths under "imagePath" with RESULT_OK. folderModels, currentDir and maxCount are written by the
 * scan thread and read only after the handler message arrives.
 */
package com.mivator.performance.view.home.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.home.FolderModel;
import com.mivator.performance.view.home.adapter.ImageListAdapter;
import com.mivator.performance.view.widget.ListImageDirPopupWindow;
import com.mivator.performance.view.widget.TitleBarView;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectLocationPhotoActivity extends BaseActivity implements ImageListAdapter.GetSelectImagesListener {

    @BindView(R.id.select_photo_gridView)
    GridView gridView;
    @BindView(R.id.select_photo_dir_name)
    TextView dirName;
    @BindView(R.id.select_photo_dir_num)
    TextView dirNum;
    @BindView(R.id.select_photo_confirm)
    TextView confirm;
    @BindView(R.id.select_photo_bottom)
    RelativeLayout bottom;
    @BindView(R.id.photo_titleBar)
    TitleBarView photoTitleBar;

    /**
     * Stays null if the scan finds no folder; data2View then shows a toast and leaves the grid
     * empty.
     */
    private File currentDir; //当前显示的图片文件夹
    /**
     * Image count of the largest folder. Because currentDir is updated together with it, it also
     * equals the image count of the initial folder.
     */
    private int maxCount;
    private List<FolderModel> folderModels = new ArrayList<>(); //存放文件结构实体（文件路径路径、第一张图片、文件中图片数）
    private ImageListAdapter imageListAdapter; //图片网格显示适配器
    /**
     * Names as returned by File.list, which guarantees no order.
     */
    private List<String> images;
    /**
     * The same list instance is cleared and refilled for every folder before it is handed to a new
     * adapter.
     */
    private List<String> newImages = new ArrayList<>(); //images的倒序
    private ListImageDirPopupWindow popupWindow;
    private HashSet<String> selectImgs; //当前选择的图片
    /**
     * Overwritten in initDatas from the "maxSelectedNum" extra; the default is 1.
     */
    private int maxSelectedNum = 1; //图片最大选中数

    private static final int RESULT_CODE = 4;
    private static final int REQ_CODE = 3;

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs on the
     * main looper and can touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The code matches the one sent from the finally block of the scan thread.
            if (msg.what == 0x110) {
                closeDialog();
                data2View();
                // The popup is built only after the scan, so it receives the filled folderModels;
                // until then popupWindow is null and the bottom bar does nothing.
                initDirPopupWindow();
            }
        }
    };

    private void initDirPopupWindow() {
        popupWindow = new ListImageDirPopupWindow(this, folderModels);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lightOn(); //改变亮度
            }
        });
        popupWindow.setOnDirSelectedListener(new ListImageDirPopupWindow.OnDirSelectedListener() {
            // Holds the adapter for the most recently selected folder.
            private ImageListAdapter adapter;

            @Override
            public void onSelected(FolderModel folder) {
                //重新给全局变量赋值
                currentDir = new File(folder.getDir());
                // Lists only names ending in .jpg, .png or .jpeg; the check is case-sensitive, so
                // ".JPG" is skipped.
                images = Arrays.asList(currentDir.list(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        return filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg");
                    }
                }));
                newImages.clear(); //清空上一个文件夹的图片
                // Copies the names in reverse order: [a, b, c] becomes [c, b, a].
                for (int i = images.size() - 1; i >= 0; i--) {
                    newImages.add(images.get(i));
                }
                adapter = new ImageListAdapter(SelectLocationPhotoActivity.this, newImages, currentDir.getAbsolutePath(), maxSelectedNum, SelectLocationPhotoActivity.this);
                gridView.setAdapter(adapter);
                Log.e(TAG, images.size() + "");
                // Shows this folder's own count, unlike setGridViewAdapter, which shows maxCount.
                dirNum.setText("" + images.size()); //显示该文件夹下的图片数
                dirName.setText(currentDir.getName());

                // Dismissing the popup triggers onDismiss, which restores the window brightness.
                popupWindow.dismiss();

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_location_photo_layout);
        ButterKnife.bind(this);
        // Scanning and listener setup run here, so the initData and initEvents overrides below are
        // left empty.
        initDatas();
        initEvent();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    private void initEvent() {
        // The back button finishes without setting a result.
        photoTitleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup does not exist until the scan completes, or at all if storage was
                // unavailable.
                if (popupWindow == null) {
                    return;
                }
                //设置动画
                popupWindow.setAnimationStyle(R.style.dir_popupwindow_anim);
                //显示popWindow窗口
                popupWindow.showAsDropDown(bottom, 0, 0);

                // Dims the window to alpha 0.3; the popup's dismiss listener sets it back to 1.0.
                lightOff(); //灰暗
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //把选中文件地址传回原界面
                if (selectImgs != null) {
                    Log.e(TAG, selectImgs.size() + "::" + selectImgs.toString());
                    Intent intent = new Intent();
                    // putStringArrayListExtra needs an ArrayList, so the set is copied; the order
                    // follows the HashSet's iteration.
                    ArrayList<String> arrList = new ArrayList<String>();
                    for (String str : selectImgs) {
                        arrList.add(str);
                    }
                    Log.e(TAG, arrList.toString());
                    intent.putStringArrayListExtra("imagePath", arrList);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });
    }


    //给适配器设置数据的界面
    private void data2View() {
        // currentDir is null when no image folder was found.
        if (currentDir == null) {
            Toast.makeText(this, "未扫描到任何图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // The grid's listing uses the same suffix filter as the folder count in the scan.
        images = Arrays.asList(currentDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg");
            }
        }));

        setGridViewAdapter();

    }

    //pop消失，灯亮
    private void lightOn() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Full opacity undoes the dimming applied by lightOff.
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }

    //pop出现，灯减暗
    private void lightOff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    private void setGridViewAdapter() {
        newImages.clear();
        // Adds the images in reverse order, the same as the folder-switch path.
        for (int i = images.size() - 1; i >= 0; i--) {
            newImages.add(images.get(i)); //倒序添加图片
        }
        imageListAdapter = new ImageListAdapter(SelectLocationPhotoActivity.this, newImages, currentDir.getAbsolutePath(), maxSelectedNum, SelectLocationPhotoActivity.this);
        gridView.setAdapter(imageListAdapter);
        dirNum.setText("" + maxCount);
        dirName.setText(currentDir.getName());
    }


    /**
     * 利用contentProvider扫描图片
     */
    private void initDatas() {
        // Read before the storage check so the value is set even when scanning is skipped.
        maxSelectedNum = getIntent().getIntExtra("maxSelectedNum", 1);
        // If storage is not mounted, the method returns before the dialog and the thread; the
        // handler never fires and no popup is built.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(getApplicationContext(), "当前存储卡不可用！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Closed by the handler once the scan thread posts its message.
        showDialog(); //加载数据较大时，显示加载框
        // The content query and the folder listing run off the main thread; results reach the UI
        // only through the handler.
        new Thread() {
            @Override
            public void run() {
                Uri mImgUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver contentResolver = getContentResolver();
                // The two placeholders are filled with image/jpeg and image/png, and rows come
                // sorted by DATE_MODIFIED in the default ascending order.
                Cursor cursor = contentResolver.query(mImgUri, null, MediaStore.Images.Media.MIME_TYPE + " = ? or " + MediaStore.Images.Media.MIME_TYPE + " = ?", new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);
                // Each folder is processed only once; the first image seen in it, which is the
                // oldest by modification date, becomes its firstImgPath.
                Set<String> mDirPaths = new HashSet<>();
                try {
                while (cursor != null && cursor.moveToNext()) {
                    //图片路径
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    if (path == null) {
                        continue;
                    }
                    //根据地址获取所在文件夹
                    File parentFile = new File(path).getParentFile();
                    if (parentFile == null) {
                        continue;
                    }
                    //获取文件夹的绝对路径
                    String dirPath = parentFile.getAbsolutePath();
                    if (mDirPaths.contains(dirPath)) {
                        continue;
                    } else {
                        mDirPaths.add(dirPath);
                        FolderModel folderBean = new FolderModel();
                        folderBean.setDir(dirPath);
                        folderBean.setFirstImgPath(path);

                        // File.list returns null when the path is not a readable directory. The
                        // folder was already added to mDirPaths, so it is skipped for good and
                        // never reaches folderModels.
                        if (parentFile.list() == null) {
                            continue;
                        }
                        // Counts the files on disk with the suffix filter, so the number can
                        // differ from the MediaStore rows.
                        int picSize = parentFile.list(new FilenameFilter() {
                            @Override
                            public boolean accept(File dir, String filename) {
                                return filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg");
                            }
                        }).length;

                        folderBean.setCount(picSize);
                        folderModels.add(folderBean);

                        // The comparison is strict, so ties keep the earlier folder: counts 5, 8,
                        // 8 select the second folder.
                        if (picSize > maxCount) {
                            maxCount = picSize;
                            currentDir = parentFile;
                        }
                    }
                }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }

                    // Sent from finally, so the UI is notified even if the loop throws.
                    handler.sendEmptyMessage(0x110); //在子线程调用该方法，可以通知 UI 进行数据处理和更新
                }
            }
        }.start();

    }

    @Override
    public void getSelectImagesListener(Set<String> selectImgs) {
        // The cast requires the adapter to pass a HashSet; any other Set type throws
        // ClassCastException.
        this.selectImgs = (HashSet<String>) selectImgs;
        // Any non-null selection from the adapter returns the result and finishes the activity
        // immediately.
        if (selectImgs != null) {
            Log.e(TAG, selectImgs.size() + "::" + selectImgs.toString());
            Intent intent = new Intent();
            ArrayList<String> arrList = new ArrayList<String>();
            for (String str : selectImgs) {
                arrList.add(str);
            }
            Log.e(TAG, arrList.toString());
            intent.putStringArrayListExtra("imagePath", arrList);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
