/*
 * Builds a GLSL snippet that fills four bands from one quarter of the source. The camera form
 * works across coordX and samples directly; the other form works across textureCoordinate.t and
 * maps through sX, sY, fW and fH. halfEffect appends an effect() line for the first and third
 * quarters.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror;

public class RepeatH4 extends AbstractMirror{
    public RepeatH4(){
        super(4,1);
        thumbFileName = "repeath4";
    }

    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public String getShaderContent() {

        String content;
        if (isCamera){
            // Every branch lands s in the third quarter: 0.9 becomes 0.65, 0.6 stays, 0.3 becomes
            // 0.55 and 0.1 becomes 0.6. Branch order matters because each test relies on the
            // higher ranges already being handled, so s exactly 0.5 goes to the 0.25 branch and
            // becomes 0.75.
            content =   "float s= coordX;\n" +
                    "float t= coordY;\n" +
                    "if(s>0.75){s=s-0.25;}\n" +
                    "else if(s>0.5){}\n" +
                    "else if(s>0.25){s=0.25+s;}\n"+
                    "else{s=0.5+s;}\n" +
                    "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" +
                    (halfEffect ?
                            "if(coordX<0.25|| (coordX>0.5&&coordX<0.75)){texel=effect(texel);}\n":"");
        }else {
            // mod 0.25 repeats the first quarter of t four times.
            content =   "float s=textureCoordinate.s;\n" +
                    "float t=textureCoordinate.t;\n" +
                    "t=mod(t,0.25);\n"+
                    "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" +
                    (halfEffect ?
                            "if(textureCoordinate.t<0.25||(textureCoordinate.t>0.5&&textureCoordinate.t<0.75)){texel=effect(texel);}\n":"");
        }
        return content;
    }

    @Override
    public String getCategoryName() {
        return null;
    }

    @Override
    public String getCategoryImageUrl() {
        return null;
    }
}
