package com.novell.application.zenworks.ted.util;

/**
 * Represents a channel relation contained in the
 * "zentedChannelList" attribute.
 */
public class TEDChannelListFacade
{
  /**
   * Mask for bit 0 of interval; setActive leaves all other interval bits unchanged.
   */
  public static final int ACTIVE = 1;

  private TEDChannel channel;
  private long level;
  private long interval;
  private boolean active;


  /***********************************************************
   * Used to build a relation that is not in the directory
   * yet. The level and interval default to 0, so the
   * relation starts out inactive.
   *
   * @param channel  channel object of the relation.
   **********************************************************/
  public TEDChannelListFacade(TEDChannel channel)
  {
    this.channel = channel;
    this.level = 0L;
    this.interval = 0L;
  } //end TEDChannelListFacade(TEDChannel)


  /***********************************************************
   * Object used to represents the relation between a
   * subscribers and a channel.
   *
   * @param channel   channel object of the relation
   * @param level     level value of the subscriber
   * @param interval  reporting interval of the subscriber
   **********************************************************/
  public TEDChannelListFacade(TEDChannel channel, long level, long interval)
  {
    this.channel = channel;
    this.level = level;
    this.interval = interval;
  } //end TEDChannelListFacade(TEDChannel, long, long)


  /***********************************************************
   * Returns the linked channel object.
   *
   * @return channel that is linked
   **********************************************************/
  public TEDChannel getChannel()
  {
    return channel;
  } //end getChannel()


  /***********************************************************
   * Returns the level setting from the TED object.
   *
   * @return long value of the attribute
   **********************************************************/
  public long getLevel()
  {
    // Level and order share this field, so setOrder also changes getLevel. getOrder keeps only the
    // low 32 bits; for example, level 4294967297 gives order 1.
    return level;
  } //end getLevel()


  /***********************************************************
   * Returns the interval setting from the TED object.
   *
   * @return long value of the attribute
   **********************************************************/
  public long getInterval()
  {
    return interval;
  } //end getInterval()


  /***********************************************************
   * Will return true if the first bit is turned on inside
   * the interval attribute.
   *
   * @return boolean that tells whether the object is active.
   **********************************************************/
  public boolean isActive()
  {
    // For example, interval 5 is active and interval 4 is not.
    if ((interval & ACTIVE) != 0)
    {
      return true;
    }
    else
    {
      return false;
    }
  } //end isActive()


  /**********************************************************
   * The method will change the value of the interval when
   * saved to the object in the directory.
   *
   * @param active  new setting for the active value
   *********************************************************/
  public void setActive(boolean active)
  {
    if (active)
    {
      // For example, setActive(true) on 4 gives 5, and setActive(false) on 5 gives 4.
      interval = interval | ACTIVE;
    }
    else
    {
      interval = interval & ~ACTIVE;
    } //end else
  } //end setActive(boolean)


  /***********************************************************
   * Returns the level setting from the TED object.
   *
   * @return int value of the attribute
   **********************************************************/
  public int getOrder()
  {
    // order is an int not a long so just type cast to int
    return (int) level;
  } //end getOrder()


  /**********************************************************
   * The method will change the value of the order of distributions
   * when saved to the object in the directory.
   *
   * @param  distributionOrderNumber  new setting for the distribution order
   *********************************************************/
  public void setOrder(int distributionOrderNumber)
  {
    // order is an int, stored in the long level field
    level = (long) distributionOrderNumber;
    return;
  } //end setOrder(int)


} //end class TEDChannelListFacade
