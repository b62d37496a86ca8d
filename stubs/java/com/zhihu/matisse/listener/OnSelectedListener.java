// Stands in for Matisse's OnSelectedListener (com.zhihu.matisse.listener): told the picked media (content uris and
// file paths) when the selection is made.
package com.zhihu.matisse.listener;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.List;

public interface OnSelectedListener {

    void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList);
}
