/*
 * Full-screen pager over the image URLs passed as the "list" extra, opened at the "possion" index.
 * Page changes update possion and the "n/total" counter. Save reads possion on a new thread,
 * downloads that URL, writes it as a JPEG under the "jbkk" folder in external storage, and adds it
 * to MediaStore. The outcome goes back to the UI thread through handler to show a toast. Tapping a
 * page, through LargeImgPagerAdapter and NotifyFinishInterface, or the back icon closes the
 * screen. ScaleAlphaPageTransformer shrinks and fades pages as they move off center.
 */
package com.dalririo.zcmj.largeimages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalririo.zcmj.R;

import function.utils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class LargeImageActivity extends Activity implements NotifyFinishInterface, View.OnClickListener {
    private ViewPager mViewPager;
    private LargeImgPagerAdapter mAdapter;
    private TextView title;
    private TextView tv_page;
    private TextView tv_save;
    private ImageView zhuce_back_tv;
    private ScaleAlphaPageTransformer mTransformer;
    private ArrayList<String> arrayList;
    private int possion;
    private HttpURLConnection urlConnection;
    private Thread thread;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_largeimage);
        // The list extra must be present, since its size is read right away for the counter and
        // the offscreen limit.
        arrayList = getIntent().getStringArrayListExtra("list");
        possion = getIntent().getIntExtra("possion", 0);
        initView();
        initPagerView(arrayList);
        thread = new Thread(networkTask);
    }

    private void initView() {
        title = findViewById(R.id.title);
        tv_page = findViewById(R.id.tv_page);
        tv_save = findViewById(R.id.tv_save);
        mViewPager = findViewById(R.id.detail_view);
        zhuce_back_tv=findViewById(R.id.zhuce_back_tv);

        mTransformer = new ScaleAlphaPageTransformer();

        title.setText("图片浏览");
        // With possion 0 and five URLs the counter reads "1/5".
        tv_page.setText((possion + 1) + "/" + arrayList.size());
        mTransformer.setType(true, true);
        mViewPager.setPageTransformer(true, mTransformer);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mViewPager != null) {
                    mViewPager.invalidate();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // possion is read by networkTask when it runs, so a save takes whichever page is
                // current at that moment.
                possion = position;
                tv_page.setText((possion + 1) + "/" + arrayList.size());
            }
        });

        zhuce_back_tv.setOnClickListener(this);
        tv_save.setOnClickListener(this);
    }

    public void initPagerView(ArrayList<String> arrayList) {
        mAdapter = new LargeImgPagerAdapter(arrayList, LargeImageActivity.this, this);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(possion);
        mViewPager.setPageMargin(20);
        // Setting the limit to the list size keeps every page attached, so pages are not destroyed
        // and rebuilt while swiping; with ten URLs all ten stay loaded.
        mViewPager.setOffscreenPageLimit(arrayList.size());

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.zhuce_back_tv) {
            finish();
        } else if (id == R.id.tv_save) {
            // a Thread can only be started once, so each save gets a new one
            thread = new Thread(networkTask);
            thread.start();
        }
    }

    /**
     * Runs off the main thread because getBitmap does network I/O; the toast is sent through the
     * handler back to the UI thread, unless the screen was closed meanwhile.
     */
    Runnable networkTask = new Runnable() {

        @Override
        public void run() {
            boolean saved = getBitmap(getApplicationContext(), arrayList.get(possion));
            Message message = new Message();
            Bundle bundle = new Bundle();
            // The result is sent as 1 for saved and 0 otherwise, which handleMessage turns into
            // the success or failure toast.
            bundle.putInt("value", saved ? 1 : 0);
            message.setData(bundle);
            // Reading handler once into a local means onDestroy nulling the field between the
            // check and the send cannot cause a null call.
            Handler target = handler;
            if (target != null) {
                target.sendMessage(message);
            }
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs on the UI thread where toasts may be shown.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int value = msg.getData().getInt("value");
            if (value == 1) {
                ToastUtils.show("图片保存成功");
            } else {
                ToastUtils.show("图片保存失败");
            }

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The translucent flags are applied on every resume; adding flags already set has no
        // further effect.
        initState();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this handler is null, and a save still running sends no message.
        if (handler !=null){
            handler = null;
        }
    }

    private void initState() {
        // Both translucent flags exist only from API 19, hence the version gate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    public class ScaleAlphaPageTransformer implements ViewPager.PageTransformer {
        public static final float MAX_SCALE = 1.0f;
        public static final float MIN_SCALE = 0.6f;

        public static final float MAX_ALPHA = 1.0f;
        public static final float MIN_ALPHA = 0.5f;

        private boolean alpha = true;
        private boolean scale = true;

        @Override
        public void transformPage(View page, float position) {
            // position is clamped to [-1, 1], so pages two or more away get the same values as a
            // neighbour at ±1.
            if (position < -1)
                position = -1;
            else if (position > 1)
                position = 1;

            // tempScale is 1 - |position|: 1 for the centred page, 0 for a page one full width
            // away.
            float tempScale = position < 0 ? 1 + position : 1 - position;

            float slope = (MAX_SCALE - MIN_SCALE) / 1;
            float scaleValue = 0;
            float alphaValue = 0;
            if (scale) {
                // At position 0.5, tempScale is 0.5 and the scale is 0.6 + 0.5 × 0.4 = 0.8; at ±1
                // it falls to MIN_SCALE 0.6.
                scaleValue = MIN_SCALE + tempScale * slope;
                page.setScaleX(scaleValue);
                page.setScaleY(scaleValue);
            }

            if (alpha) {
                slope = (MAX_ALPHA - MIN_ALPHA) / 1;
                // At position 0.5 the alpha is 0.5 + 0.5 × 0.5 = 0.75; the centred page is fully
                // opaque.
                alphaValue = MIN_ALPHA + tempScale * slope;
                page.setAlpha(alphaValue);
            }
        }

        /**
         * Either effect can be switched off; a disabled one leaves that page property untouched.
         */
        public void setType(boolean alpha, boolean scale) {
            this.alpha = alpha;
            this.scale = scale;
        }
    }


    /**
     * 请求网络图片
     * @param context
     * @param picUrl
     */
    public boolean getBitmap(final Context context, final String picUrl) {
        // Downloads picUrl and saves it only on HTTP 200 with an image; any other response or an
        // IOException saves nothing. Returns whether the image was saved.
        Bitmap bitmap = null;
        boolean saved = false;
        try {
            //url指向网络上一张图片
            URL url = new URL(picUrl);
            try {
                // urlConnection is a field, so it holds the connection of the latest save; the
                // finally block disconnects whatever it refers to.
                urlConnection = (HttpURLConnection) url.openConnection();
                //设置请求超时时长
                urlConnection.setReadTimeout(5000);
                //设置连接超时时长
                urlConnection.setConnectTimeout(5000);
                urlConnection.setRequestMethod("GET");

                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {//判断请求响应码是否为200，若为200则说明访问网络成功
                    InputStream in = urlConnection.getInputStream();//获取服务端返回的响应流
                    // decodeStream returns null for data it cannot decode, which is not saved.
                    bitmap = BitmapFactory.decodeStream(in);//将流转换为bitmap
                    if (bitmap != null) {
                        saved = savePic2Phone(context, bitmap);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();//关闭连接
                }
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return saved;
    }



    /**
     * 保存bitmap到本地
     */
    private boolean savePic2Phone(Context context, Bitmap bitmap) {
        // mkdir's result is not checked; if the folder cannot be made, the FileOutputStream below
        // throws FileNotFoundException and the method returns false.
        File file = new File(Environment.getExternalStorageDirectory(), "jbkk");
        if (!file.exists()) {
            file.mkdir();
        }
        // The current time in milliseconds names the file, so saves made in different milliseconds
        // do not overwrite each other.
        String fileName = System.currentTimeMillis() + ".jpg";
        File imageFile = new File(file, fileName);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            // Quality 100 is the highest JPEG quality compress accepts.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        try {
            // insertImage adds the picture to MediaStore as well; a FileNotFoundException here is
            // only logged, and true is still returned because the file was already written.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), imageFile.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        context.sendBroadcast((new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory()))));
        return true;
    }


}
