<?xml version='1.0' encoding='ISO-8859-1' ?>
<helpset version="1.0">
  <title>Shell Test Help</title>
  <maps>
    <homeID>intro</homeID>
    <mapref location="ShellTest.jhm"/>
  </maps>
  <view>
    <name>TOC</name>
    <label>Contents</label>
    <type>javax.help.TOCView</type>
    <data>ShellTestTOC.xml</data>
  </view>
</helpset>
