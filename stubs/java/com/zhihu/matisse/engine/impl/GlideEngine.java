// Stands in for Matisse's GlideEngine (com.zhihu.matisse.engine.impl): the thumbnail loader of the gallery grid.
// The stand-in picker screen (com.zhihu.matisse.ui.MatisseActivity) has no grid, so there is nothing for it to load.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
