<#ftl output_format="XML">
<#setting number_format="0.##">
<?xml version="1.0" encoding="GBK"?>
<ecprepaid>
<#list PrePaidList as ec>
	<ec id="${ec.NUMECID}" balance="${ec.NUMBALANCE!}" warnbalance="${ec.NUMWARNBALANCE!}" status="${ec.VC2STATUS!}"/>
</#list>
</ecprepaid>
