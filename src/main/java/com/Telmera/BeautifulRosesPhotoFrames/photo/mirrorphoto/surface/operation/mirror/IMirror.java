/*
 * Operation contract for a mirror layout: MirrorGLSV uses the tile grid size to scale the photo,
 * and implementations receive a list index and a camera flag.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;

public interface IMirror extends IOperation {

    public final String TEXTURE_PATH = "textures/mirrors/";
    public final String THUMB_PATH = "thumbs/mirrors/";

    public int getCols();

    public int getRows();

    public void setIndex(int idx);

	public void setIsCamera(boolean iscam);

}
