/*
 * XStream binding for the PoseList element: each Pose child has a name attribute and one img child
 * whose uri attribute is held as a string. The beans only carry text, and nothing here resolves
 * the uri or checks that pose names are unique.
 */
package com.allarel.couplepets.widget.pet.animation.parser.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("PoseList")
public class PoseList {

    /**
     * Pose elements sit directly under PoseList with no wrapping element.
     */
    @XStreamImplicit(itemFieldName = "Pose")
    public List<Pose> poses;

    @Override
    public String toString() {
        return "PoseList{" +
                "poses=" + poses +
                '}';
    }

    public List<Pose> getPoses() {
        return poses;
    }

    public void setPoses(List<Pose> poses) {
        this.poses = poses;
    }

    /**
     * A separate type from action.pose.Pose, which XmlActionInflater uses when building configs.
     */
    public static class Pose {

        @XStreamAsAttribute
        public String name;

        /**
         * A child element, not an attribute; null when the pose has no img element.
         */
        @XStreamAlias("img")
        public Img img;

        @Override
        public String toString() {
            return "Pose{" +
                    "name='" + name + '\'' +
                    ", img=" + img +
                    '}';
        }

        public Img getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public void setImg(Img img) {
            this.img = img;
        }

        public void setName(String name) {
            this.name = name;
        }

        @XStreamAlias("img")
        public static class Img {
            /**
             * Stored verbatim; nothing in these beans opens or checks it.
             */
            @XStreamAsAttribute
            public String uri;

            public String getUri() {
                return uri;
            }

            public void setUri(String uri) {
                this.uri = uri;
            }
        }
    }
}
