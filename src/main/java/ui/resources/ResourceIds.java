/*
 * Holds resource ids for three attributes and an array grouping them. BallPulseFooter lists the
 * attribute ids in a fixed order, and each BallPulseFooter_ index constant is that attribute's
 * position, for example srlNormalColor at index 2, so reordering the array means renumbering the
 * indexes.
 */
package ui.resources;

public final class ResourceIds {
    private ResourceIds() {
    }

    public static final class AttrIds {
        private AttrIds() {
        }

        public static final int srlAnimatingColor = 2130969676;

        public static final int srlClassicsSpinnerStyle = 2130969677;

        public static final int srlNormalColor = 2130969718;
    }

    public static final class BallPulseFooterAttrs {
        public static final int BallPulseFooter_srlAnimatingColor = 0;

        public static final int BallPulseFooter_srlClassicsSpinnerStyle = 1;

        public static final int BallPulseFooter_srlNormalColor = 2;

        public static final int[] BallPulseFooter = {AttrIds.srlAnimatingColor, AttrIds
                .srlClassicsSpinnerStyle, AttrIds.srlNormalColor};

        private BallPulseFooterAttrs() {
        }
    }
}
