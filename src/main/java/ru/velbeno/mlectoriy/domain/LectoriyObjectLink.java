/*
 * A lightweight reference to a domain object: its guid, title and kind. Each LinkType constant
 * answers a LectoriyObjectTypeVisitor with the callback for its kind. getLinkTypeVisitor maps the
 * other way, from a callback to the constant, and LectoriyObject.getLink uses it. fromValue and
 * getTypeOrdinal convert a link type to and from an int.
 */
package ru.velbeno.mlectoriy.domain;

public class LectoriyObjectLink {
  public final String   guid;
  public final String   title;
  public final LinkType linkType;


  public enum LinkType {
    TYPE_LECTURER() {
      @Override public <T> T accept( LectoriyObjectTypeVisitor<T> visitor ) {
        return visitor.onLecturer();
      }
    },
    TYPE_LECTURE() {
      @Override public <T> T accept( LectoriyObjectTypeVisitor<T> visitor ) {
        return visitor.onLecture();
      }
    },
    TYPE_COURSE() {
      @Override public <T> T accept( LectoriyObjectTypeVisitor<T> visitor ) {
        return visitor.onCourse();
      }
    },
    TYPE_MATERIAL() {
      @Override public <T> T accept( LectoriyObjectTypeVisitor<T> visitor ) {
        return visitor.onMaterial();
      }
    },
    TYPE_COLLECTION() {
      @Override public <T> T accept( LectoriyObjectTypeVisitor<T> visitor ) {
        return visitor.onCollection();
      }
    };

    /**
     * Equals the ordinal, so reordering the constants changes the numbers returned here and the
     * constants fromValue maps them back to.
     */
    public int getTypeOrdinal() {
      return type;
    }

    /**
     * Get enum type from int value
     * @param value of enum, can be obtained used {@link java.lang.Enum#ordinal()}
     * @return enum value
     * @throws java.lang.IllegalArgumentException if can't match the ordinal number to the enum value
     */
    public static LinkType fromValue( int value ) throws IllegalArgumentException {
      // Indexes values() in declaration order: 2 gives TYPE_COURSE, while 5 or -1 fall outside the
      // array and become IllegalArgumentException.
      try {
        return values()[value];
      } catch ( ArrayIndexOutOfBoundsException e ) {
        throw new IllegalArgumentException( "Unknown enum value :" + value );
      }
    }

    public abstract <T> T accept( LectoriyObjectTypeVisitor<T> visitor );

    /**
     * This initializer runs while each constant is constructed, so type holds that constant's
     * ordinal: 0 for TYPE_LECTURER through 4 for TYPE_COLLECTION.
     */
    private int type = ordinal();
  }

  public LectoriyObjectLink( String guid, String title, LinkType linkType ) {
    this.guid = guid;
    this.title = title;
    this.linkType = linkType;
  }

  /**
   * Holds no state, so one shared instance serves every getLink call.
   */
  public static LectoriyObjectTypeVisitor<LinkType> getLinkTypeVisitor = new LectoriyObjectTypeVisitor<LinkType>() {
    @Override public LinkType onLecture() {
      return LinkType.TYPE_LECTURE;
    }

    @Override public LinkType onLecturer() {
      return LinkType.TYPE_LECTURER;
    }

    @Override public LinkType onCollection() {
      return LinkType.TYPE_COLLECTION;
    }

    @Override public LinkType onCourse() {
      return LinkType.TYPE_COURSE;
    }

    @Override public LinkType onMaterial() {
      return LinkType.TYPE_MATERIAL;
    }
  };
}
