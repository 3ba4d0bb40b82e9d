<#ftl output_format="XML">
<#setting number_format="0">
<?xml version="1.0" encoding="GBK"?>
<filingsignatures>
<#list ClientList as sign>
	<signature ec="${sign.NUMECID}" status="${sign.VC2STATUS!}">${sign.VC2SIGNATURE!}</signature>
</#list>
</filingsignatures>
